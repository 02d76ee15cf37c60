package fr.belmerix.gind.commons.utils.list;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List operations.
 */
public class ListUtil {

	/**
	 * Keeps the first of equal elements, in order. The list itself is de-duplicated when it can be
	 * changed; the result is always the de-duplicated list.
	 */
	public static <T> List<T> deleteDuplicate(List<T> list) {
		List<T> res = new ArrayList<T>(new LinkedHashSet<T>(list));
		if (res.size() != list.size()) {
			try {
				list.clear();
				list.addAll(res);
			} catch (UnsupportedOperationException e) {
				// a fixed-size list (Arrays.asList): only the returned list is de-duplicated
			}
		}
		return res;
	}

	/**
	 * The elements of the first list that the second holds, in the first list's order.
	 */
	public static <T> List<T> intersection(List<T> first, List<T> second) {
		List<T> res = new ArrayList<T>(first);
		res.retainAll(second);
		return res;
	}
}
