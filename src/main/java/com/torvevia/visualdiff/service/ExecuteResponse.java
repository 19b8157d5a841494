package com.torvevia.visualdiff.service;

/**
 * Response of the execute operation; it carries no data.
 */
public class ExecuteResponse {
}
