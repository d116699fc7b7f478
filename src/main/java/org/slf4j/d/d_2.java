package org.slf4j.d;

/**
 * Declares no members, so implementing it adds no methods to a class.
 */
public interface d_2 {
}
