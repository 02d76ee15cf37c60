package fr.belmerix.gind.commons.utils.maths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

/**
 * Streams the Cartesian product of columns into a queue, one combination at a time, so a consumer on
 * another thread can take them as they come. The stream ends with {@link #POISON_KILL}.
 */
public class CartesianProduct {

	/**
	 * Put last in the queue: consumers stop on an element with its hashCode.
	 */
	public static final List<Object> POISON_KILL = Collections.singletonList(new Object());

	/**
	 * Puts in queue every list holding one element of each column, in column order. Called with a
	 * null prefix, it starts the product and ends it with POISON_KILL.
	 */
	@SuppressWarnings("unchecked")
	public <T> void product(List<List<T>> columns, List<T> prefix, Queue<List<T>> queue) {
		List<T> current = prefix == null ? new ArrayList<T>() : prefix;
		if (current.size() == columns.size()) {
			queue.add(new ArrayList<T>(current));
		} else {
			for (T element : columns.get(current.size())) {
				current.add(element);
				product(columns, current, queue);
				current.remove(current.size() - 1);
			}
		}
		if (prefix == null) {
			queue.add((List<T>) (List<?>) POISON_KILL);
		}
	}
}
