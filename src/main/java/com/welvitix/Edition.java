/*
 * The two editions; a system property picks one, defaulting to EU.
 */
package com.welvitix;

public enum Edition {
	JP, EU
}
