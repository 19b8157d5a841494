/*
 * Declares an empty request type with no fields or behaviour.
 */
package com.torvevia.visualdiff.service.occa2.sdk;

public class InfoObjectDiffRequest {
}
