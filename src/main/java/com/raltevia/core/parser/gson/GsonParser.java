/*
 * IParser that reads the whole stream into a string and maps it to the requested class with a
 * default Gson instance.
 */
package com.raltevia.core.parser.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltevia.core.parser.IParser;
import com.raltevia.core.tools.StreamTool;

import java.io.InputStream;

public class GsonParser implements IParser{
	@Override
	public <T> T parse(InputStream is, Class<T> clazz) {
		Gson gson = new GsonBuilder().create();
		T obj = null;
		try {
			// Malformed JSON is caught and printed, so the method returns null instead of
			// throwing.
			obj = gson.fromJson(StreamTool.inputStream2String(is), clazz);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return obj;
	}

}
