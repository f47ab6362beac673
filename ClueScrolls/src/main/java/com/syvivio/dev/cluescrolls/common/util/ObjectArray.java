/*
 * Holds a non-null array and compares and hashes it by its contents through Arrays.equals and
 * Arrays.hashCode. Static helpers join and split string lists on the "<@>" delimiter and copy an
 * iterable into a typed array.
 */
package com.syvivio.dev.cluescrolls.common.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.Validate;

public final class ObjectArray<E> {

	private E[] elements;

	@SafeVarargs
	public ObjectArray(E... elements) {
		this.setElements(elements);
	}

	/**
	 * The stored array itself is returned, and setElements keeps the caller's array, so a change
	 * made through either is seen by the other.
	 */
	public E[] getElements() {
		return this.elements;
	}

	public void setElements(E[] elements) {
		Validate.notNull(elements, "The array must not be null.");
		this.elements = elements;
	}

	@Override
	public boolean equals(Object other) {
		return (other instanceof ObjectArray && Arrays.equals(this.elements, ((ObjectArray<?>) other).elements));
	}

	public static List<String> split(String string) {
		return ObjectArray.splitBy(string, "<@>");
	}

	public static List<String> splitBy(String string, String delim) {

		if (string == null || string.isEmpty())
			return new ArrayList<>();

		// String.split drops trailing empty strings, so joining ["a", ""] and then splitting the
		// result gives ["a"].
		return new ArrayList<>(Arrays.asList(string.split(delim)));
	}

	public static String join(List<String> objects) {
		return ObjectArray.joinBy(objects, "<@>");
	}

	public static String joinBy(List<String> objects, String delim) {
		if (objects == null || objects.isEmpty())
			return "";

		// Every element gets a trailing delimiter and the last one is cut off, so ["a", "b"] gives
		// "a<@>b".
		String string = "";
		for (String o : objects)
			string += o + delim;

		// cut off last appending
		if (string.endsWith(delim))
			string = string.substring(0, (string.length() - delim.length()));
		return string;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(this.elements);
	}

	/**
	 * Takes the size from Collection.size when it can, otherwise from a full first pass, and fills
	 * the array on a second pass. The iterable must therefore yield the same elements twice.
	 */
	public static <T> T[] toArray(Iterable<? extends T> targetIterable, Class<T> cls) {
		int targetSize = -1;
		if (targetIterable instanceof Collection<?>)
			targetSize = ((Collection<?>) targetIterable).size();
		if (targetSize < 0) {
			targetSize = 0;
			Iterator<?> it = targetIterable.iterator();
			while (it.hasNext()) {
				it.next();
				targetSize++;
			}
		}
		@SuppressWarnings("unchecked")
		T[] result = (T[]) Array.newInstance(cls, targetSize);
		Iterator<? extends T> targetIter = targetIterable.iterator();
		for (int i = 0; i < targetSize; i++)
			result[i] = targetIter.next();
		return result;
	}
}
