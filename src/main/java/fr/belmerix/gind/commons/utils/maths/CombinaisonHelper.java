package fr.belmerix.gind.commons.utils.maths;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Every combination (subset) of a list.
 */
public class CombinaisonHelper {

	/**
	 * All the subsets of the elements, from the empty one up to the whole list, smallest first; each
	 * keeps the elements in the list's order. The empty list gives one empty combination.
	 */
	public static List<List<Object>> combinations(List<?> elements) {
		List<List<Object>> res = new ArrayList<List<Object>>();
		res.add(new ArrayList<Object>());
		for (Object element : elements) {
			int size = res.size();
			for (int i = 0; i < size; i++) {
				List<Object> combination = new ArrayList<Object>(res.get(i));
				combination.add(element);
				res.add(combination);
			}
		}
		res.sort(Comparator.comparingInt(List::size));
		return res;
	}
}
