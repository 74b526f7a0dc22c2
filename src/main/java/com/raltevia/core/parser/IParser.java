/*
 * Contract for turning an input stream into an object of a requested class.
 */
package com.raltevia.core.parser;

import java.io.InputStream;

public interface IParser {
	//把InputStream对象转为具体类型的javaBean
	public <T> T parse(InputStream is, Class<T> clazz);

}
