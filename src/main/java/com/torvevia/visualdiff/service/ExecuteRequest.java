package com.torvevia.visualdiff.service;

/**
 * Request of the execute operation; it carries no data.
 */
public class ExecuteRequest {
}
