package fr.belmerix.gind.models.generic.modeler.stock;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Uniform access to the <b>level</b> of the stocks.
 *
 * <p>
 * A stock node is a node carrying the "stocks manager" property, whose JSON
 * value holds a non-empty <code>stockItem</code> array; the first entry carries
 * the <code>current_quantity</code> and its <code>level_revision</code>.
 */
public final class StockLevels {

	private static final Logger LOG = LoggerFactory.getLogger(StockLevels.class.getName());

	/**
	 * Name of the property holding the JSON value of a stock.
	 */
	public static final String STOCKS_MANAGER = "stocks manager";

	/**
	 * Copy-on-write: changed iterates over a snapshot, so adding or removing a listener during a
	 * notification does not disturb the loop.
	 */
	private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

	/**
	 * Key of the revision of the level in the stock item.
	 */
	public static final String REVISION = "level_revision";

	private StockLevels() {
	}

	/**
	 * True if the node carries a stock -- a valued "stocks manager" property.
	 *
	 * @param stock a resource node
	 * @return true if the node carries a stock
	 */
	public static boolean isStock(GJaxbNode stock) {
		return (items(stock) != null);
	}

	/**
	 * Current level of the stock.
	 *
	 * @param stock a resource node
	 * @return the current level, NaN if the node carries no stock or no level
	 */
	public static double level(GJaxbNode stock) {
		JSONArray items = items(stock);
		// Only the first stock item is read. A missing or non-numeric current_quantity gives NaN.
		if ((items != null) && items.getJSONObject(0).has("current_quantity")) {
			return items.getJSONObject(0).optDouble("current_quantity", Double.NaN);
		}
		return Double.NaN;
	}

	/**
	 * Sets the level of the stock and increments its revision.
	 *
	 * @param stock an updatable resource node
	 * @param level the new level
	 * @return true if the node carried a stock
	 */
	public static boolean setLevel(GJaxbNode stock, double level) {
		JSONArray items = items(stock);
		if (items == null) {
			return false;
		}
		// The property is parsed again so the update can be written back as a whole. Nothing is
		// changed until setValue below.
		JSONObject manager = new JSONObject(
				GenericModelHelper.findProperty(STOCKS_MANAGER, stock.getProperty()).getValue());
		JSONObject item = manager.getJSONArray("stockItem").getJSONObject(0);
		// Whole levels are stored as integers, so 5.0 is written as 5. Fractional levels such as
		// 2.5 stay doubles.
		if (level == Math.rint(level)) {
			item.put("current_quantity", (long) level);
		} else {
			item.put("current_quantity", level);
		}
		// A missing revision counts as 0, so the first update stores 1.
		item.put(REVISION, item.optLong(REVISION, 0L) + 1);
		GenericModelHelper.findProperty(STOCKS_MANAGER, stock.getProperty()).setValue(manager.toString());
		return true;
	}


	/**
	 * Revision of the stock level, 0 for a level which has never moved.
	 *
	 * @param stock a resource node
	 * @return the revision of the stock level
	 */
	public static long revision(GJaxbNode stock) {
		JSONArray items = items(stock);
		// A node without a stock reads as revision 0, the same as a level that has never moved.
		return (items == null) ? 0 : items.getJSONObject(0).optLong(REVISION, 0);
	}

	/**
	 * If the incoming copy of a stock carries an older level revision than the
	 * existing one, puts the existing level and revision back into the incoming
	 * copy; every other attribute of the incoming copy is kept.
	 *
	 * @param existing the copy already known
	 * @param incoming the newly received copy
	 * @return true if the incoming copy has been reverted to the known level
	 */
	public static boolean keepNewerLevel(GJaxbNode existing, GJaxbNode incoming) {
		JSONArray known = items(existing);
		// Acts only when both nodes carry a stock and the incoming revision is strictly lower.
		// With equal revisions the incoming copy wins.
		if ((known != null) && (items(incoming) != null) && (revision(incoming) < revision(existing))) {
			double level = level(existing);
			double stale = level(incoming);
			JSONObject manager = new JSONObject(
					GenericModelHelper.findProperty(STOCKS_MANAGER, incoming.getProperty()).getValue());
			JSONObject item = manager.getJSONArray("stockItem").getJSONObject(0);
			// org.json rejects NaN numbers, so an unknown existing level is removed rather than
			// written.
			if (Double.isNaN(level)) {
				item.remove("current_quantity");
			} else if (level == Math.rint(level)) {
				item.put("current_quantity", (long) level);
			} else {
				item.put("current_quantity", level);
			}
			item.put(REVISION, revision(existing));
			GenericModelHelper.findProperty(STOCKS_MANAGER, incoming.getProperty()).setValue(manager.toString());
			// Logged only when the level really differs. NaN != NaN is true, so the second test
			// skips the case where both levels are NaN.
			if ((stale != level) && (!Double.isNaN(stale) || !Double.isNaN(level))) {
				LOG.info("[STOCK] {} : level {} of an older copy ignored, {} kept", GenericModelHelper.getName(incoming),
						format(stale), format(level));
			}
			return true;
		}
		return false;
	}

	private static JSONArray items(GJaxbNode node) {
		GJaxbProperty manager = (node == null) ? null
				: GenericModelHelper.findProperty(STOCKS_MANAGER, node.getProperty());
		if ((manager == null) || (manager.getValue() == null)) {
			return null;
		}
		// A value that is not a JSON object, or that fails to parse, counts as no stock instead of
		// throwing.
		if (!manager.getValue().trim().startsWith("{")) {
			return null;
		}
		try {
			JSONArray items = new JSONObject(manager.getValue()).optJSONArray("stockItem");
			// An empty array counts as no stock, so any non-null result can safely be read at
			// index 0.
			return ((items == null) || items.isEmpty()) ? null : items;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * One lock per key; entries are never removed from this map.
	 */
	private static final Map<String, ReentrantLock> LOCKS = new ConcurrentHashMap<>();

	/**
	 * Fair lock shared by every caller handling the same stock within the same
	 * collaboration and knowledge space.
	 *
	 * @param stockId               uuid of the stock
	 * @param collaborationName     name of the collaboration map
	 * @param knowledgeSpaceName    name of the knowledge space
	 * @return the lock of the stock
	 */
	public static ReentrantLock lock(String stockId, String collaborationName, String knowledgeSpaceName) {
		// computeIfAbsent hands every concurrent caller the same lock for a given key. The lock is
		// fair, so waiting threads acquire it in arrival order.
		return LOCKS.computeIfAbsent(key(stockId, collaborationName, knowledgeSpaceName),
				k -> new ReentrantLock(true));
	}

	/**
	 * Key under which the lock of a stock is registered.
	 *
	 * @param stockId               uuid of the stock
	 * @param collaborationName     name of the collaboration map
	 * @param knowledgeSpaceName    name of the knowledge space
	 * @return the key of the lock
	 */
	public static String key(String stockId, String collaborationName, String knowledgeSpaceName) {
		StringBuilder ret = new StringBuilder();
		// For example, key("s1", "c", "k") gives "s1::c::k". A null part appears as "null".
		ret.append(stockId).append("::").append(collaborationName).append("::").append(knowledgeSpaceName);
		return ret.toString();
	}

	/**
	 * Listener of the level changes of the stocks.
	 */
	public interface Listener {

		/**
		 * The level of a stock has moved.
		 *
		 * @param nodeId             uuid of the stock
		 * @param collaborationName  name of the collaboration map
		 * @param knowledgeSpaceName name of the knowledge space
		 * @param level              the new level of the stock
		 * @param delta              the delta of the movement
		 */
		void levelChanged(String nodeId, String collaborationName, String knowledgeSpaceName, double level,
				double delta);
	}

	/**
	 * Declares a listener of the level changes of the stocks.
	 *
	 * @param listener the listener to add
	 */
	public static void addListener(Listener listener) {
		// Adding a listener that is already registered (by equals) does nothing.
		if (!LISTENERS.contains(listener)) {
			LISTENERS.add(listener);
		}
	}

	/**
	 * Removes a listener of the level changes of the stocks.
	 *
	 * @param listener the listener to remove
	 */
	public static void removeListener(Listener listener) {
		LISTENERS.remove(listener);
	}

	/**
	 * Notifies that a stock has taken a new value. Any move is logged and passed to
	 * the listeners; a value making no change of level is not a move.
	 *
	 * @param before             the value of the stock before the change
	 * @param after              the value of the stock after the change
	 * @param collaborationName  name of the collaboration map
	 * @param knowledgeSpaceName name of the knowledge space
	 */
	public static void changed(GJaxbNode before, GJaxbNode after, String collaborationName, String knowledgeSpaceName) {
		double level = level(after);
		// If the new value has no level, nothing is logged or notified, even when the old value
		// had one.
		if (Double.isNaN(level)) {
			return;
		}
		double previous = level(before);
		// With no previous level, the whole new level counts as the move: before unset and after 7
		// gives delta 7, while before 5 and after 3 gives delta -2.
		double delta = Double.isNaN(previous) ? level : (level - previous);
		if (delta == 0) {
			return;
		}
		LOG.info("[STOCK] {} : {} ({}{})", GenericModelHelper.getName(after), format(level), (delta > 0) ? "+" : "",
				format(delta));
		for (Listener listener : LISTENERS) {
			try {
				// Throwable is caught so that one failing listener neither stops the others nor
				// reaches the caller.
				listener.levelChanged(after.getId(), collaborationName, knowledgeSpaceName, level, delta);
			} catch (Throwable t) {
				LOG.warn("[STOCK] change of {} not taken by {}: {}", after.getId(), listener, t.getMessage(), t);
			}
		}
	}

	public static String format(double level) {
		// Whole levels print without a fraction: 5.0 prints as "5" and 2.5 as "2.5".
		return (level == Math.rint(level)) ? String.valueOf((long) level) : String.valueOf(level);
	}
}
