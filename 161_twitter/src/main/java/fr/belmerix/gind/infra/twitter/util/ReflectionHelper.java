/*
 * Static helpers over java.lang.reflect that look up methods, invoke methods and constructors,
 * read and write fields, and walk type hierarchies. Lookup, access and argument failures are
 * rethrown as UncheckedException, with the member and class names in the message. An
 * InvocationTargetException raised by the invoked code itself stays checked and goes to the
 * caller. The assert checks run only when assertions are enabled. The private constructor keeps
 * the class from being instantiated.
 */
package fr.belmerix.gind.infra.twitter.util;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ReflectionHelper {

	private ReflectionHelper() {
	}

	/**
	 * Method that returns all interfaces implemented by a class, including super classes and super interfaces.
	 * 
	 * @param clazz
	 */
	public static final Set<Class<?>> findAllImplementedInterfaces(Class<?> clazz) {
		// The set drops duplicates reached by several paths. For example, if C extends B and both
		// declare Runnable, the result holds Runnable once. For an interface argument, the result
		// holds its superinterfaces but not the interface itself.
		Set<Class<?>> implementedInterfaces = new HashSet<Class<?>>();
		Class<?>[] directlyImplementedInterfaces = clazz.getInterfaces();
		implementedInterfaces.addAll(Arrays.asList(directlyImplementedInterfaces));
		for (Class<?> directlyImplementedInterface : directlyImplementedInterfaces) {
			implementedInterfaces.addAll(findAllImplementedInterfaces(directlyImplementedInterface));
		}
		// Recursion stops at Object, at interfaces and at primitives, whose superclass is null;
		// for Object the result is empty.
		if (clazz.getSuperclass() != null) {
			implementedInterfaces.addAll(findAllImplementedInterfaces(clazz.getSuperclass()));
		}
		return implementedInterfaces;
	}

	/**
	 * Get a reference on a public method (with <code>getMethod</code>).
	 * 
	 * @param clazz
	 * @param methodName
	 * @param parameterTypes
	 */
	public static final Method getPublicMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
		assert (clazz != null);
		assert (methodName != null);
		try {
			// getMethod searches public methods, including inherited ones, and requires an exact
			// match of the parameter types.
			return clazz.getMethod(methodName, parameterTypes);
		} catch (SecurityException e) {
			throw new UncheckedException(String.format("Cannot get method '%s' on class '%s' (SecurityException).", methodName, clazz.getSimpleName()), e);
		} catch (NoSuchMethodException e) {
			throw new UncheckedException(String.format("Cannot get method '%s' on class '%s' (NoSuchMethodException).", methodName, clazz.getSimpleName()), e);
		}
	}

	/**
	 * Get the declared methods of a class whose only modifier is public.
	 * 
	 * @param clazz
	 */
	public static final List<Method> getPublicDeclaredMethods(Class<?> clazz) {
		assert (clazz != null);
		try {
			List<Method> methods = new ArrayList<Method>();
			for (Method m : clazz.getDeclaredMethods()) {
				// The modifiers must equal PUBLIC exactly. A public static method has
				// PUBLIC|STATIC, which is 1|8 = 9, so it is excluded, as are public final and
				// public synchronized methods.
				if (m.getModifiers() == Modifier.PUBLIC) {
					methods.add(m);
				}
			}
			return methods;
		} catch (SecurityException e) {
			throw new UncheckedException(String.format("Cannot get methods on class '%s' (SecurityException).", clazz.getSimpleName()), e);
		}
	}

	/**
	 * Get a declared method; the first declared method with the given name is returned, whatever its parameters.
	 * 
	 * @param clazz
	 * @param methodName
	 * @param parameterTypes
	 */
	public static final Method getDeclaredMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
		assert (clazz != null);
		assert (methodName != null);
		try {
			System.out.println("clazz = " + clazz.getName());
			// Only methods declared in clazz itself are searched, not inherited ones.
			// getDeclaredMethods returns them in no particular order, so among overloads the one
			// matched first is not fixed.
			for (Method m : clazz.getDeclaredMethods()) {
				System.out.println("m = " + m.getName());
				if (methodName.equals(m.getName())) {
					return m;
				}
			}
			System.out.println();
			// This point is reached only when no declared method has the name, so this call ends
			// in NoSuchMethodException, which is rethrown below.
			return clazz.getDeclaredMethod(methodName, parameterTypes);
		} catch (SecurityException e) {
			throw new UncheckedException(String.format("Cannot get method '%s' on class '%s' (SecurityException).", methodName, clazz.getSimpleName()), e);
		} catch (NoSuchMethodException e) {
			throw new UncheckedException(String.format("Cannot get method '%s' on class '%s' (NoSuchMethodException).", methodName, clazz.getSimpleName()), e);
		}
	}

	/**
	 * Invoke reflectively a method.
	 * 
	 * @param obj
	 * @param method
	 * @param args
	 * @throws InvocationTargetException
	 */
	public static final Object invokeMethod(Object obj, Method method, Object... args) throws InvocationTargetException {
		assert (obj != null);
		try {
			// An exception thrown by the target method arrives wrapped in
			// InvocationTargetException and propagates unchanged through the throws clause.
			return method.invoke(obj, args);
		} catch (IllegalArgumentException e) {
			throw new UncheckedException(String.format("Cannot invoke reflectively '%s' method on class '%s' (IllegalArgumentException).", method.getName(), obj.getClass()
					.getSimpleName()), e);
		} catch (IllegalAccessException e) {
			throw new UncheckedException(String.format("Cannot invoke reflectively '%s' method on class '%s' (IllegalAccessException).", method.getName(), obj.getClass()
					.getSimpleName()), e);
		}
	}

	/**
	 * Method invoking a private method.
	 * 
	 * @param obj
	 * @param methodName
	 * @param args
	 * @throws InvocationTargetException
	 */
	public static final Object invokePrivateMethod(Object obj, String methodName, Object... args) throws InvocationTargetException {
		assert (obj != null);
		try {
			// compute arguments classes
			List<Class<?>> parameterTypes = new ArrayList<Class<?>>();
			// Parameter types come from the runtime classes of the arguments, so a null argument
			// throws NullPointerException here.
			for (Object param : args) {
				parameterTypes.add(param.getClass());
			}
			// Searches only the runtime class of obj, so a private method declared in a superclass
			// is not found.
			Method method = getDeclaredMethod(obj.getClass(), methodName, parameterTypes.toArray(new Class<?>[parameterTypes.size()]));
			// Lifts the language access check so that private methods can be invoked.
			method.setAccessible(true);
			return method.invoke(obj, args);
		} catch (IllegalArgumentException e) {
			throw new UncheckedException(String.format("Cannot invoke reflectively '%s' method on class '%s' (IllegalArgumentException).", methodName, obj.getClass()
					.getSimpleName()), e);
		} catch (IllegalAccessException e) {
			throw new UncheckedException(String.format("Cannot invoke reflectively '%s' method on class '%s' (IllegalAccessException).", methodName, obj.getClass()
					.getSimpleName()), e);
		}
	}

	/**
	 * Creates reflectively a new instance of type <code>clazz</code>.
	 * 
	 * @param clazz
	 * @param args
	 * @throws InvocationTargetException
	 */
	public static final <T> T newInstance(Class<T> clazz, Object... args) throws InvocationTargetException {
		try {
			// Looks up only the public constructor that takes no parameters.
			Constructor<T> constructor = clazz.getConstructor();
			return constructor.newInstance(args);
		} catch (SecurityException e) {
			throw new UncheckedException(String.format("Cannot get default constructor of class '%s' (SecurityException).", clazz.getSimpleName()), e);
		} catch (NoSuchMethodException e) {
			throw new UncheckedException(String.format("Cannot get default constructor of class '%s' (NoSuchMethodException).", clazz.getSimpleName()), e);
		} catch (IllegalArgumentException e) {
			throw new UncheckedException(String.format("Cannot create new instance of class '%s' (IllegalArgumentException).", clazz.getSimpleName()), e);
		} catch (InstantiationException e) {
			throw new UncheckedException(String.format("Cannot create new instance of class '%s' (InstantiationException).", clazz.getSimpleName()), e);
		} catch (IllegalAccessException e) {
			throw new UncheckedException(String.format("Cannot create new instance of class '%s' (IllegalAccessException).", clazz.getSimpleName()), e);
		}
	}

	/**
	 * Searches public methods, including inherited ones. The return type must equal the given type
	 * exactly, so asking for Object skips methods that return String; void methods match
	 * void.class.
	 */
	public static final Collection<Method> findMethodsThatReturnType(Class<?> clazz, Class<?> returnType) {
		List<Method> methods = new ArrayList<Method>();
		for (Method m : clazz.getMethods()) {
			if (m.getReturnType().equals(returnType)) {
				methods.add(m);
			}
		}
		return methods;
	}

	/**
	 * Methods that returns the value of a field of an object.
	 * 
	 * @param obj
	 * @param field
	 */
	public static final Object getFieldValue(Object obj, Field field) {
		assert (obj != null);
		assert (field != null);
		try {
			// Access rules apply: a private field not made accessible beforehand raises
			// IllegalAccessException, which is wrapped below. For a static field, obj is ignored
			// by get but must still be non-null for the assert.
			return field.get(obj);
		} catch (IllegalArgumentException e) {
			throw new UncheckedException(String.format("Cannot get reflectively value of field '%s' on class '%s' (IllegalArgumentException).", field.getName(),
					obj.getClass().getSimpleName()), e);
		} catch (IllegalAccessException e) {
			throw new UncheckedException(String.format("Cannot get reflectively value of field '%s' on class '%s' (IllegalAccessException).", field.getName(),
					obj.getClass().getSimpleName()), e);
		}
	}

	/**
	 * Set the value of a field of an object (by reflection).
	 * 
	 * @param obj
	 * @param field
	 * @param newValue
	 */
	public static final void setFieldValue(Object obj, Field field, Object newValue) {
		assert (obj != null);
		assert (field != null);
		try {
			// The same access rules as getFieldValue apply, and a value of the wrong type raises
			// IllegalArgumentException, which is wrapped below.
			field.set(obj, newValue);
		} catch (IllegalArgumentException e) {
			throw new UncheckedException(String.format("Cannot set reflectively value of field '%s' on class '%s' (IllegalArgumentException).", field.getName(),
					obj.getClass().getSimpleName()), e);
		} catch (IllegalAccessException e) {
			throw new UncheckedException(String.format("Cannot set reflectively value of field '%s' on class '%s' (IllegalAccessException).", field.getName(),
					obj.getClass().getSimpleName()), e);
		}
	}

	/**
	 * Check if the given class is or inherits from the given class (by canonical name).
	 * 
	 * @param clazz
	 * @param canonicalName
	 */
	public static final boolean isOrInheritedFrom(Class<?> clazz, String canonicalName) {
		assert (clazz != null);
		assert (canonicalName != null);
		boolean isOrInheritedFrom;
		// Anonymous and local classes have a null canonical name; equals then returns false, and
		// the walk moves on to the superclass.
		String clazzCanonicalName = clazz.getCanonicalName();
		if (canonicalName.equals(clazzCanonicalName)) {
			isOrInheritedFrom = true;
		} else {
			// Only the superclass chain is walked, never interfaces. ArrayList with
			// "java.util.AbstractList" gives true, but with "java.util.List" it gives false.
			Class<?> superclass = clazz.getSuperclass();
			if (superclass != null) {
				isOrInheritedFrom = ReflectionHelper.isOrInheritedFrom(superclass, canonicalName);
			} else {
				isOrInheritedFrom = false;
			}
		}
		return isOrInheritedFrom;
	}

}
