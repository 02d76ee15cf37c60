package fr.belmerix.gind.marshaller;

/**
 * Helpers over the tree of unmarshalled JAXB objects.
 */
public class JaxbObjectUtil {

	/**
	 * The nearest natural parent of the object that is of that class, or null.
	 */
	public static <T extends AbstractJaxbObject> T getSpecificParent(AbstractJaxbObject obj, Class<T> clazz) {
		for (AbstractJaxbObject parent = obj.getNaturalParent(); parent != null; parent = parent.getNaturalParent()) {
			if (clazz.isInstance(parent)) {
				return clazz.cast(parent);
			}
		}
		return null;
	}
}
