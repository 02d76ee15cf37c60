package fr.belmerix.gind.commons.utils.lang.reflect;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers; failures come out as UncheckedException naming the member.
 */
public final class ReflectionHelper {

	private ReflectionHelper() {
	}

	/**
	 * Reads a field, whatever its visibility, declared on the class or one of its superclasses.
	 */
	public static Object getPrivateFieldValue(Class<?> clazz, Object obj, String fieldName) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(obj);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException | RuntimeException e) {
				throw new UncheckedException(String.format("Cannot read field '%s' on class '%s'.", fieldName, c.getName()), e);
			}
		}
		throw new UncheckedException(String.format("No field '%s' on class '%s'.", fieldName, clazz.getName()));
	}

	/**
	 * The first method of that name declared on the class itself, whatever its parameters; else
	 * the one declared with those parameter types.
	 */
	public static Method getDeclaredMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
		for (Method m : clazz.getDeclaredMethods()) {
			if (methodName.equals(m.getName())) {
				return m;
			}
		}
		try {
			return clazz.getDeclaredMethod(methodName, parameterTypes);
		} catch (NoSuchMethodException e) {
			throw new UncheckedException(String.format("Cannot get method '%s' on class '%s'.", methodName, clazz.getSimpleName()), e);
		}
	}
}
