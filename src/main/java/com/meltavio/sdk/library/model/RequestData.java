/*
 * Collects parameters in insertion order and joins them as key=value pairs separated by &, with
 * both sides URL-encoded in UTF-8.
 */
package com.meltavio.sdk.library.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's parameters, sent form-encoded.
 */
public class RequestData {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		// A null value is stored as an empty string, so encode never meets null. Putting a key
		// again replaces its value but keeps its first position.
		params.put(key, value == null ? "" : value);
	}

	public String encode() throws UnsupportedEncodingException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (form.length() > 0)
				form.append('&');
			// For example, key "a b" with value "x&y" encodes as a+b=x%26y.
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		return form.toString();
	}
}
