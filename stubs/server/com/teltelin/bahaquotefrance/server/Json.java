// Stand-in for the app's web back end (the real one cannot be had): a tiny JSON reader and
// writer for StandInServer, so the server needs nothing beyond the JDK.
package com.teltelin.bahaquotefrance.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	/** Reads JSON text: objects become maps, arrays lists, other values their text; null stays null. */
	static Object parse(String text) {
		Json p = new Json(text == null ? "" : text.trim());
		return p.s.isEmpty() ? null : p.value();
	}

	/** The objects in the array under key of the JSON object in text; none when absent. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> rows(String text, String key) {
		List<Map<String, Object>> out = new ArrayList<>();
		Object o = parse(text);
		Object a = o instanceof Map ? ((Map<String, Object>) o).get(key) : null;
		if (a instanceof List) {
			for (Object x : (List<Object>) a) {
				if (x instanceof Map) {
					out.add((Map<String, Object>) x);
				}
			}
		}
		return out;
	}

	/** Builds an object from key, value pairs, in order. */
	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int k = 0; k < kv.length; k += 2) {
			m.put((String) kv[k], kv[k + 1]);
		}
		return m;
	}

	static String write(Object o) {
		StringBuilder b = new StringBuilder();
		write(b, o);
		return b.toString();
	}

	private static void write(StringBuilder b, Object o) {
		if (o == null) {
			b.append("null");
		} else if (o instanceof Map) {
			b.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				b.append(sep);
				quote(b, e.getKey().toString());
				b.append(':');
				write(b, e.getValue());
				sep = ",";
			}
			b.append('}');
		} else if (o instanceof List) {
			b.append('[');
			String sep = "";
			for (Object x : (List<?>) o) {
				b.append(sep);
				write(b, x);
				sep = ",";
			}
			b.append(']');
		} else {
			// Numbers and booleans are written as quoted strings.
			quote(b, o.toString());
		}
	}

	private static void quote(StringBuilder b, String v) {
		b.append('"');
		for (char c : v.toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		b.append('"');
	}

	private Object value() {
		space();
		char c = s.charAt(i);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<>();
			i++;
			space();
			if (s.charAt(i) == '}') {
				i++;
				return m;
			}
			while (true) {
				space();
				String k = string();
				space();
				// Whatever character stands here is skipped without checking that it is a colon,
				// unlike standard JSON, which allows only a colon between a key and its value.
				i++; // ':'
				m.put(k, value());
				space();
				if (s.charAt(i++) == '}') {
					return m;
				}
			}
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>();
			i++;
			space();
			if (s.charAt(i) == ']') {
				i++;
				return l;
			}
			while (true) {
				l.add(value());
				space();
				if (s.charAt(i++) == ']') {
					return l;
				}
			}
		}
		if (c == '"') {
			return string();
		}
		int start = i;
		// A bare word runs up to a comma, a closing bracket or whitespace and is taken without
		// checking, so misspelt literals pass, unlike standard JSON, which allows only numbers,
		// true, false and null here.
		while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
			i++;
		}
		String word = s.substring(start, i);
		return word.equals("null") ? null : word;
	}

	private String string() {
		StringBuilder b = new StringBuilder();
		i++; // opening quote
		while (true) {
			char c = s.charAt(i++);
			if (c == '"') {
				return b.toString();
			}
			if (c != '\\') {
				b.append(c);
				continue;
			}
			char e = s.charAt(i++);
			switch (e) {
			case 'b': b.append('\b'); break;
			case 'f': b.append('\f'); break;
			case 'n': b.append('\n'); break;
			case 'r': b.append('\r'); break;
			case 't': b.append('\t'); break;
			case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
			default: b.append(e);
			}
		}
	}

	private void space() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
			i++;
		}
	}
}
