/*
 * Turns an HTTP request body, or its parameters, into org.json objects and then into beans through
 * BeanTools. The body stream can be read only once, so toJSONObject and toJSONArray store their
 * result in the request attribute _json and return that stored value on later calls; both methods
 * share this one attribute. Bodies that are not JSON text are parsed as URL-encoded form data by
 * toJSONObjectFromParameter(String).
 */
package com.s3s.sfp.support;

import com.s3s.sfp.tools.BeanTools;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpServletRequestTools {

	private static final Logger logger = LoggerFactory.getLogger(HttpServletRequestTools.class);

	private static final String JSON_NAME = "_json";

	public static JSONObject toJSONObject(HttpServletRequest request) throws Exception {

		String bodyString = null;
		JSONObject json = null;
		try {

			// A result stored by an earlier call on this request is returned without touching the
			// input stream.
			json = (JSONObject) request.getAttribute(JSON_NAME);
			if (json != null) {
				return json;
			}

			request.setCharacterEncoding("utf-8");

			byte[] arrBody = IOUtils.toByteArray(request.getInputStream());
			if (arrBody == null || arrBody.length == 0) {
				bodyString = "";
			} else {
				bodyString = new String(arrBody, "UTF-8");
			}
			bodyString = bodyString.trim();

			logger.debug("bodyString => " + bodyString);

			if (bodyString.length() > 0) {
				// Text wrapped in braces is parsed as it is, and a parse error there propagates.
				// Other text is URL-decoded and parsed, falling back to form data when that fails.
				if (bodyString.startsWith("{") && bodyString.endsWith("}")) {
					json = new JSONObject(bodyString);
				} else {
					try {
						json = new JSONObject(URLDecoder.decode(bodyString, "UTF-8"));
					} catch (Exception e) {
						// Form data keeps its encoding here; each value is decoded once, after splitting.
						json = toJSONObjectFromParameter(bodyString);
					}

				}
			} else {
				json = new JSONObject();
			}
		} catch (Exception e) {
			throw e;
		}

		// Stored only on success; if parsing threw, nothing is cached.
		request.setAttribute(JSON_NAME, json);
		return json;
	}

	public static JSONArray toJSONArray(HttpServletRequest request) throws Exception {

		String bodyString = null;
		JSONArray array = null;
		try {

			// A stored value that is not a JSONArray makes this cast throw, and the catch below
			// then returns an empty array.
			array = (JSONArray) request.getAttribute(JSON_NAME);
			if (array != null) {
				return array;
			}

			request.setCharacterEncoding("utf-8");

			byte[] arrBody = IOUtils.toByteArray(request.getInputStream());
			if (arrBody == null || arrBody.length == 0) {
				bodyString = "";
			} else {
				bodyString = new String(arrBody, "UTF-8");
			}
			bodyString = bodyString.trim();

			logger.debug("Body => " + bodyString);

			JSONObject json = null;
			if (bodyString.length() > 0) {
				// The raw body is tried first, then the decoded one. Anything else is parsed as
				// form data and wrapped, so "a=1" becomes [{"a":"1"}].
				if (bodyString.startsWith("[") && bodyString.endsWith("]")) {
					array = new JSONArray(bodyString);
				} else {
					String decodedBodyString = URLDecoder.decode(bodyString, "UTF-8");
					if (decodedBodyString.startsWith("[") && decodedBodyString.endsWith("]")) {
						array = new JSONArray(decodedBodyString);
					} else {
						json = toJSONObjectFromParameter(bodyString);
						array = new JSONArray();
						array.put(json);
					}
				}
			} else {
				array = new JSONArray();
			}

			request.setAttribute(JSON_NAME, array);
		} catch (Exception e) {
			// Unlike toJSONObject, failures are not rethrown: any error yields an empty array, and
			// that array is not cached.
			e.printStackTrace();
			array = new JSONArray();
		}
		return array;
	}

	public static JSONObject toJSONObjectFromParameter(String queryString) throws Exception {

		JSONObject parameter = new JSONObject();
		try {
			queryString = queryString.trim();
			// Example: "a=1&b&c=x=y" gives a→"1", b→"" and c→"", because only items with exactly
			// one = keep a value. Names are stored undecoded, and a later duplicate name
			// overwrites the earlier one.
			String[] itemArray = queryString.split("\\&");
			for (String item : itemArray) {
				String[] nameValue = item.split("\\=");
				if (nameValue.length == 2) {
					parameter.put(nameValue[0], URLDecoder.decode(nameValue[1], "UTF-8"));
				} else {
					parameter.put(nameValue[0], "");
				}
			}

			return parameter;
		} catch (Exception e) {
			throw e;
		}
	}

	public static JSONObject toJSONObjectFromParameter(HttpServletRequest request) throws Exception {

		JSONObject parameter = new JSONObject();

		try {

			// getParameter returns only the first value of a repeated name, so a multi-valued
			// parameter becomes one string.
			Enumeration<String> parameterNames = request.getParameterNames();
			while (parameterNames.hasMoreElements()) {
				String name = parameterNames.nextElement();
				String value = request.getParameter(name);
				parameter.put(name, value);
			}

			return parameter;
		} catch (Exception e) {
			throw e;
		}
	}

	public static <T> T toBean(HttpServletRequest request, Class<?> classOfT) throws Exception {

		JSONObject input = HttpServletRequestTools.toJSONObject(request);
		// The cast is unchecked: if the caller's target type differs from classOfT, the
		// ClassCastException appears where the result is used.
		return (T) BeanTools.JSONObjectToBean(input, classOfT);

	}

	public static <T> List<T> toBeanList(HttpServletRequest request, Class<?> classOfT) throws Exception {

		JSONArray array = HttpServletRequestTools.toJSONArray(request);
		List<T> list = new ArrayList<T>();

		JSONObject input = null;
		T object = null;

		for (int k = 0; k < array.length(); k++) {
			// Each element must be a JSON object; getJSONObject throws for anything else, and that
			// exception propagates.
			input = array.getJSONObject(k);
			object = (T) BeanTools.JSONObjectToBean(input, classOfT);
			list.add(object);
		}

		return list;

	}

	public static <T> T toBeanByParameter(HttpServletRequest request, Class<?> classOfT) throws Exception {

		JSONObject input = HttpServletRequestTools.toJSONObjectFromParameter(request);
		return (T) BeanTools.JSONObjectToBean(input, classOfT);

	}

	public static String getCookie(HttpServletRequest request, String name) throws Exception {

		String value = null;
		Cookie[] cookieArray = request.getCookies();
		// getCookies() returns null when the request carries no cookies
		if (cookieArray == null) {
			return null;
		}
		for (Cookie cookie : cookieArray) {
			// Names match case-insensitively, and the first match wins.
			if (cookie.getName().equalsIgnoreCase(name)) {
				value = cookie.getValue();
				break;
			}
		}
		return value;
	}

}
