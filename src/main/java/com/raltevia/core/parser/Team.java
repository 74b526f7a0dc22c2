/*
 * Named group that collects Person objects through add, in insertion order and allowing
 * duplicates.
 */
package com.raltevia.core.parser;

import java.util.ArrayList;
import java.util.List;

public class Team{
	String name;
	List<Person> persons = new ArrayList<Person>();
	public Team(String name){
		this.name = name;
	}
	public void add(Person person){
		this.persons.add(person);
	}
}
