/*
 * Static reflection helpers that look up interfaces, methods, constructors and fields, invoke
 * methods, and read or write fields. Checked reflection failures become UncheckedException with a
 * message naming the member and class. InvocationTargetException is the one checked exception left
 * to callers, so failures inside invoked code stay apart from lookup or access failures. Argument
 * checks use assert, which runs only when assertions are enabled. invokePrivateMethod builds on
 * getDeclaredMethod, which matches by name.
 */
package fr.belmerix.gind.infra.jenkins.util;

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

public final class ReflectionHelper
{

	private ReflectionHelper()
	{
		// Prevents the class from being instanciated
	}

	/**
	 * Find all interfaces implemented by the provided {@link Class}.
	 * 
	 * @param clazz The {@link Class} for which to return implemented interfaces.
	 * @return A collection of the implemented interfaces.
	 */
	public static final Set<Class<?>> findAllImplementedInterfaces(Class<?> clazz)
	{
		// A set, so an interface reached along several paths appears once.
		Set<Class<?>> implementedInterfaces = new HashSet<Class<?>>();
		Class<?>[] directlyImplementedInterfaces = clazz.getInterfaces();
		implementedInterfaces.addAll(Arrays.asList(directlyImplementedInterfaces));
		// Recurses into each interface to collect its super-interfaces, e.g. a class implementing
		// List also yields Collection and Iterable.
		for (Class<?> directlyImplementedInterface : directlyImplementedInterfaces)
		{
			implementedInterfaces.addAll(findAllImplementedInterfaces(directlyImplementedInterface));
		}
		// Then follows the superclass chain, which ends when getSuperclass returns null, as for
		// Object or an interface.
		if (clazz.getSuperclass() != null)
		{
			implementedInterfaces.addAll(findAllImplementedInterfaces(clazz.getSuperclass()));
		}
		return implementedInterfaces;
	}

	/**
	 * Class.getMethod also finds inherited public methods.
	 */
	public static final Method getPublicMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes)
	{
		assert clazz != null;
		assert methodName != null;
		try
		{
			return clazz.getMethod(methodName, parameterTypes);
		} catch (SecurityException e)
		{
			throw new UncheckedException(String.format("Cannot get method '%s' on class '%s' (SecurityException).", methodName, clazz.getSimpleName()), e);
		} catch (NoSuchMethodException e)
		{
			throw new UncheckedException(String.format("Cannot get method '%s' on class '%s' (NoSuchMethodException).", methodName, clazz.getSimpleName()), e);
		}
	}

	/**
	 * Return the public reflected methods declared by the provided {@link Class}. Private and protected methods will not
	 * be returned by this method. For inherited public methods see
	 * {@link #getPublicMethod(Class, String, Class...) getPublicMethod}.
	 * 
	 * @param clazz The class from which to get declared public methods
	 * @return The declared methods whose only modifier is {@code public}
	 */
	public static final List<Method> getPublicDeclaredMethods(Class<?> clazz)
	{
		assert clazz != null;
		try
		{
			List<Method> methods = new ArrayList<Method>();
			for (Method m : clazz.getDeclaredMethods())
			{
				// Compares the whole modifier mask to PUBLIC, so a method that is public and also
				// static, final or synchronized is left out.
				if (m.getModifiers() == Modifier.PUBLIC)
				{
					methods.add(m);
				}
			}
			return methods;
		} catch (SecurityException e)
		{
			throw new UncheckedException(String.format("Cannot get methods on class '%s' (SecurityException).", clazz.getSimpleName()), e);
		}
	}

	public static final Method getDeclaredMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes)
	{
		assert clazz != null;
		assert methodName != null;
		try
		{
			System.out.println("clazz = " + clazz.getName());
			// Searches only methods declared by clazz itself and returns the first with the name,
			// whatever its parameter types. With overloads, the pick depends on the order
			// getDeclaredMethods gives, which is unspecified.
			for (Method m : clazz.getDeclaredMethods())
			{
				System.out.println("m = " + m.getName());
				if (methodName.equals(m.getName()))
					return m;
			}
			System.out.println();
			// Reached only when no declared method has that name, so this call ends in
			// NoSuchMethodException.
			return clazz.getDeclaredMethod(methodName, parameterTypes);
		} catch (SecurityException e)
		{
			throw new UncheckedException(String.format("Cannot get method '%s' on class '%s' (SecurityException).", methodName, clazz.getSimpleName()), e);
		} catch (NoSuchMethodException e)
		{
			throw new UncheckedException(String.format("Cannot get method '%s' on class '%s' (NoSuchMethodException).", methodName, clazz.getSimpleName()), e);
		}
	}

	/**
	 * Exceptions thrown by the invoked method arrive wrapped in InvocationTargetException and pass
	 * through. Wrong arguments or an inaccessible method become UncheckedException.
	 */
	public static final Object invokeMethod(Object obj, Method method, Object... args) throws InvocationTargetException
	{
		assert obj != null;
		try
		{
			return method.invoke(obj, args);
		} catch (IllegalArgumentException e)
		{
			throw new UncheckedException(String.format("Cannot invoke reflectively '%s' method on class '%s' (IllegalArgumentException).", method.getName(), obj.getClass()
					.getSimpleName()), e);
		} catch (IllegalAccessException e)
		{
			throw new UncheckedException(String.format("Cannot invoke reflectively '%s' method on class '%s' (IllegalAccessException).", method.getName(), obj.getClass()
					.getSimpleName()), e);
		}
	}

	/**
	 * Looks only on the runtime class of obj, so private methods declared in a superclass are not
	 * found.
	 */
	public static final Object invokePrivateMethod(Object obj, String methodName, Object... args) throws InvocationTargetException
	{
		assert obj != null;
		try
		{
			// Parameter types are the arguments' runtime classes, e.g. an int argument is boxed
			// and contributes Integer.class. They matter only when no declared method has the
			// name.
			List<Class<?>> parameterTypes = new ArrayList<Class<?>>();
			for (Object param : args)
			{
				parameterTypes.add(param.getClass());
			}
			Method method = getDeclaredMethod(obj.getClass(), methodName, parameterTypes.toArray(new Class<?>[parameterTypes.size()]));
			// Lifts Java access checks so private methods can be invoked.
			method.setAccessible(true);
			return method.invoke(obj, args);
		} catch (IllegalArgumentException e)
		{
			throw new UncheckedException(String.format("Cannot invoke reflectively '%s' method on class '%s' (IllegalArgumentException).", methodName, obj.getClass()
					.getSimpleName()), e);
		} catch (IllegalAccessException e)
		{
			throw new UncheckedException(String.format("Cannot invoke reflectively '%s' method on class '%s' (IllegalAccessException).", methodName, obj.getClass()
					.getSimpleName()), e);
		}
	}

	/**
	 * Uses the public no-argument constructor; a class without one ends in the
	 * NoSuchMethodException branch.
	 */
	public static final <T> T newInstance(Class<T> clazz, Object... args) throws InvocationTargetException
	{
		try
		{
			Constructor<T> constructor = clazz.getConstructor();
			return constructor.newInstance(args);
		} catch (SecurityException e)
		{
			throw new UncheckedException(String.format("Cannot get default constructor of class '%s' (SecurityException).", clazz.getSimpleName()), e);
		} catch (NoSuchMethodException e)
		{
			throw new UncheckedException(String.format("Cannot get default constructor of class '%s' (NoSuchMethodException).", clazz.getSimpleName()), e);
		} catch (IllegalArgumentException e)
		{
			throw new UncheckedException(String.format("Cannot create new instance of class '%s' (IllegalArgumentException).", clazz.getSimpleName()), e);
		} catch (InstantiationException e)
		{
			throw new UncheckedException(String.format("Cannot create new instance of class '%s' (InstantiationException).", clazz.getSimpleName()), e);
		} catch (IllegalAccessException e)
		{
			throw new UncheckedException(String.format("Cannot create new instance of class '%s' (IllegalAccessException).", clazz.getSimpleName()), e);
		}
	}

	/**
	 * getMethods includes inherited public methods. Return types must be equal exactly, so a
	 * method returning a subtype of returnType is not included.
	 */
	public static final Collection<Method> findMethodsThatReturnType(Class<?> clazz, Class<?> returnType)
	{
		List<Method> methods = new ArrayList<Method>();
		for (Method m : clazz.getMethods())
		{
			if (m.getReturnType().equals(returnType))
			{
				methods.add(m);
			}
		}
		return methods;
	}

	/**
	 * An inaccessible field gives IllegalAccessException, turned into UncheckedException. obj is
	 * asserted non-null even for static fields.
	 */
	public static final Object getFieldValue(Object obj, Field field)
	{
		assert obj != null;
		assert field != null;
		try
		{
			return field.get(obj);
		} catch (IllegalArgumentException e)
		{
			throw new UncheckedException(String.format("Cannot get reflectively value of field '%s' on class '%s' (IllegalArgumentException).", field.getName(), obj
					.getClass().getSimpleName()), e);
		} catch (IllegalAccessException e)
		{
			throw new UncheckedException(String.format("Cannot get reflectively value of field '%s' on class '%s' (IllegalAccessException).", field.getName(), obj
					.getClass().getSimpleName()), e);
		}
	}

	/**
	 * Same rules as getFieldValue. A newValue of the wrong type, or null for a primitive field,
	 * ends as UncheckedException via IllegalArgumentException.
	 */
	public static final void setFieldValue(Object obj, Field field, Object newValue)
	{
		assert obj != null;
		assert field != null;
		try
		{
			field.set(obj, newValue);
		} catch (IllegalArgumentException e)
		{
			throw new UncheckedException(String.format("Cannot set reflectively value of field '%s' on class '%s' (IllegalArgumentException).", field.getName(), obj
					.getClass().getSimpleName()), e);
		} catch (IllegalAccessException e)
		{
			throw new UncheckedException(String.format("Cannot set reflectively value of field '%s' on class '%s' (IllegalAccessException).", field.getName(), obj
					.getClass().getSimpleName()), e);
		}
	}

	/**
	 * Compares canonical names along the superclass chain only, so interfaces never match. For
	 * ArrayList and "java.util.AbstractList" it returns true on the second step.
	 */
	public static final boolean isOrInheritedFrom(Class<?> clazz, String canonicalName)
	{
		assert clazz != null;
		assert canonicalName != null;

		boolean isOrInheritedFrom;

		// Anonymous and local classes have a null canonical name, which never equals the asserted
		// non-null argument.
		final String clazzCanonicalName = clazz.getCanonicalName();
		if (canonicalName.equals(clazzCanonicalName))
		{
			isOrInheritedFrom = true;
		} else
		{
			Class<?> superclass = clazz.getSuperclass();
			if (superclass != null)
			{
				isOrInheritedFrom = isOrInheritedFrom(superclass, canonicalName);
			} else
			{
				isOrInheritedFrom = false;
			}
		}
		return isOrInheritedFrom;
	}
}
