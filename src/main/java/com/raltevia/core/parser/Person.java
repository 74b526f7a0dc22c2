/*
 * Simple value type holding a name set at construction, stored in Team.
 */
package com.raltevia.core.parser;

public class Person {
	String name;

	public Person(String name, String json){
		this.name = name;
	}
}
