/*
 * Option value kinds: seven scalar kinds followed by five list kinds.
 */
package dev.ixdelix.gemini.config;

public enum ConfigValueType {
	BOOLEAN,
	INTEGER,
	LONG,
	FLOAT,
	DOUBLE,
	STRING,
	ENUM,
	BOOLEAN_LIST,
	INTEGER_LIST,
	LONG_LIST,
	DOUBLE_LIST,
	STRING_LIST
}
