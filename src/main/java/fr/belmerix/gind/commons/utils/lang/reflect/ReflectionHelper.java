package fr.belmerix.gind.commons.utils.lang.reflect;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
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
	 * A method of that name declared on the class itself whose parameters accept those types, else
	 * the first one of that name; else the one declared with those parameter types.
	 */
	public static Method getDeclaredMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
		Method nameMatch = null;
		for (Method m : clazz.getDeclaredMethods()) {
			if (methodName.equals(m.getName())) {
				if (parametersMatch(m.getParameterTypes(), parameterTypes)) {
					return m;
				}
				if (nameMatch == null) {
					nameMatch = m;
				}
			}
		}
		if (nameMatch != null) {
			return nameMatch;
		}
		try {
			return clazz.getDeclaredMethod(methodName, parameterTypes);
		} catch (NoSuchMethodException e) {
			throw new UncheckedException(String.format("Cannot get method '%s' on class '%s'.", methodName, clazz.getSimpleName()), e);
		}
	}

	private static boolean parametersMatch(Class<?>[] declared, Class<?>[] given) {
		int count = given == null ? 0 : given.length;
		if (declared.length != count) {
			return false;
		}
		for (int i = 0; i < count; i++) {
			Class<?> target = declared[i].isPrimitive() ? MethodType.methodType(declared[i]).wrap().returnType() : declared[i];
			if (given[i] != null && !target.isAssignableFrom(given[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A public method, inherited ones included, with exactly those parameter types.
	 */
	public static Method getPublicMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
		try {
			return clazz.getMethod(methodName, parameterTypes);
		} catch (NoSuchMethodException e) {
			throw new UncheckedException(String.format("Cannot get method '%s' on class '%s'.", methodName, clazz.getSimpleName()), e);
		}
	}

	/**
	 * InvocationTargetException is passed on, so what the invoked method throws stays checked.
	 */
	public static Object invokeMethod(Object obj, Method method, Object... args) throws InvocationTargetException {
		try {
			return method.invoke(obj, args);
		} catch (IllegalAccessException | IllegalArgumentException e) {
			throw new UncheckedException(String.format("Cannot invoke method '%s' on class '%s'.", method.getName(), obj.getClass().getSimpleName()), e);
		}
	}

	/**
	 * Invokes a method declared on the object's class, whatever its visibility; no args (null)
	 * calls it without arguments.
	 */
	public static Object invokePrivateMethod(Object obj, String methodName, Object... args) throws InvocationTargetException {
		Object[] arguments = args == null ? new Object[0] : args;
		Class<?>[] parameterTypes = new Class<?>[arguments.length];
		for (int i = 0; i < arguments.length; i++) {
			parameterTypes[i] = arguments[i].getClass();
		}
		Method method = getDeclaredMethod(obj.getClass(), methodName, parameterTypes);
		method.setAccessible(true);
		return invokeMethod(obj, method, arguments);
	}

	/**
	 * Access checks apply: a non-public field must be made accessible first.
	 */
	public static void setFieldValue(Object obj, Field field, Object newValue) {
		try {
			field.set(obj, newValue);
		} catch (IllegalAccessException | IllegalArgumentException e) {
			throw new UncheckedException(String.format("Cannot set field '%s' on class '%s'.", field.getName(), obj.getClass().getSimpleName()), e);
		}
	}

	/**
	 * The method of the object's class (or of a superclass) that calls this one.
	 */
	public static Method getCurrentMethod(Object obj) {
		StackWalker.StackFrame caller = callerFrame();
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod(caller.getMethodName(), caller.getMethodType().parameterArray());
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new UncheckedException(String.format("No method '%s' on class '%s'.", caller.getMethodName(), obj.getClass().getName()));
	}

	/**
	 * The name of the method that calls this one.
	 */
	public static String getCurrentMethodName(Object obj) {
		return callerFrame().getMethodName();
	}

	// the frame of the method that called the public method calling this one
	private static StackWalker.StackFrame callerFrame() {
		return StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(frames -> frames.skip(2).findFirst()).get();
	}
}
