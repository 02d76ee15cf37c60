/*
 * Gathers static reflection helpers that look up methods, constructors, fields and supertypes and
 * wrap the checked reflection exceptions in UncheckedException. Each message names the member and
 * the class's simple name. InvocationTargetException is the one exception left to callers, so
 * failures inside the invoked code stay distinct from lookup or access failures.
 * invokePrivateMethod chains the pieces: it derives parameter types from the arguments' runtime
 * classes, resolves them through getDeclaredMethod and parametersMatch, then makes the method
 * accessible before invoking it.
 */
package fr.belmerix.gind.infra.release.util;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;

import java.lang.invoke.MethodType;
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
        // private constructor for utility class
    }

    public static final Set<Class<?>> findAllImplementedInterfaces( final Class<?> clazz ) {

        final Set<Class<?>> implementedInterfaces = new HashSet<>();
        final Class<?>[] directlyImplementedInterfaces = clazz.getInterfaces();
        implementedInterfaces.addAll( Arrays.asList( directlyImplementedInterfaces ) );

        for ( final Class<?> directlyImplementedInterface : directlyImplementedInterfaces ) {
            implementedInterfaces.addAll( ReflectionHelper.findAllImplementedInterfaces( directlyImplementedInterface ) );
        }

        if ( clazz.getSuperclass() != null ) {
            implementedInterfaces.addAll( ReflectionHelper.findAllImplementedInterfaces( clazz.getSuperclass() ) );
        }

        return implementedInterfaces;
    }

    public static final Method getPublicMethod( final Class<?> clazz, final String methodName, final Class<?>... parameterTypes ) {

        assert clazz != null;
        assert methodName != null;

        try {
            // getMethod also finds public methods inherited from superclasses and interfaces.
            return clazz.getMethod( methodName, parameterTypes );
        } catch ( final SecurityException e ) {
            throw new UncheckedException( String.format( "Cannot get method '%s' on class '%s' (SecurityException).", methodName, clazz.getSimpleName() ), e );
        } catch ( final NoSuchMethodException e ) {
            throw new UncheckedException( String.format( "Cannot get method '%s' on class '%s' (NoSuchMethodException).", methodName, clazz.getSimpleName() ), e );
        }
    }

    public static final List<Method> getPublicDeclaredMethods( final Class<?> clazz ) {

        assert clazz != null;

        try {
            final List<Method> methods = new ArrayList<>();
            for ( final Method m : clazz.getDeclaredMethods() ) {
                // Compares the whole modifier set to PUBLIC, so a public static or public final
                // method has extra bits and is left out.
                if ( m.getModifiers() == Modifier.PUBLIC ) {
                    methods.add( m );
                }
            }
            return methods;
        } catch ( final SecurityException e ) {
            throw new UncheckedException( String.format( "Cannot get methods on class '%s' (SecurityException).", clazz.getSimpleName() ), e );
        }
    }

    /**
     * Searches only methods declared on this class. A method with a matching name whose parameters
     * accept parameterTypes is preferred, else the first one with a matching name is returned, so
     * parameterTypes only reach the exact lookup when no name matches.
     */
    public static final Method getDeclaredMethod( final Class<?> clazz, final String methodName, final Class<?>... parameterTypes ) {

        assert clazz != null;
        assert methodName != null;

        try {
            System.out.println( "clazz = " + clazz.getName() );
            Method nameMatch = null;
            for ( final Method m : clazz.getDeclaredMethods() ) {
                System.out.println( "m = " + m.getName() );
                if ( methodName.equals( m.getName() ) ) {
                    if ( ReflectionHelper.parametersMatch( m.getParameterTypes(), parameterTypes ) ) {
                        return m;
                    }
                    if ( nameMatch == null ) {
                        nameMatch = m;
                    }
                }
            }
            if ( nameMatch != null ) {
                return nameMatch;
            }
            System.out.println();
            // Reached only when no declared method has the name, so this lookup ends in
            // NoSuchMethodException, which is rethrown wrapped below.
            return clazz.getDeclaredMethod( methodName, parameterTypes );
        } catch ( final SecurityException e ) {
            throw new UncheckedException( String.format( "Cannot get method '%s' on class '%s' (SecurityException).", methodName, clazz.getSimpleName() ), e );

        } catch ( final NoSuchMethodException e ) {
            throw new UncheckedException( String.format( "Cannot get method '%s' on class '%s' (NoSuchMethodException).", methodName, clazz.getSimpleName() ), e );
        }
    }

    private static boolean parametersMatch( final Class<?>[] declared, final Class<?>[] given ) {
        // A null given array counts as zero arguments, so it matches only a no-parameter method.
        final int count = given == null ? 0 : given.length;
        if ( declared.length != count ) {
            return false;
        }
        for ( int i = 0; i < count; i++ ) {
            // Primitive parameters are boxed so a wrapper argument type can match them. For
            // example, declared (int, String) matches given (Integer, String) but not (Long,
            // String).
            final Class<?> target = declared[i].isPrimitive() ? MethodType.methodType( declared[i] ).wrap().returnType() : declared[i];
            // A null entry in given matches any declared type at that position.
            if ( given[i] != null && !target.isAssignableFrom( given[i] ) ) {
                return false;
            }
        }
        return true;
    }

    public static final Object invokeMethod( final Object obj, final Method method, final Object... args ) throws InvocationTargetException {

        assert obj != null;

        try {
            // A non-public method or wrong arguments end up wrapped below. An exception thrown by
            // the method itself reaches the caller as InvocationTargetException.
            return method.invoke( obj, args );
        } catch ( final IllegalArgumentException e ) {
            throw new UncheckedException( String.format( "Cannot invoke reflectively '%s' method on class '%s' (IllegalArgumentException).", method.getName(), obj.getClass().getSimpleName() ),
                    e );
        } catch ( final IllegalAccessException e ) {
            throw new UncheckedException( String.format( "Cannot invoke reflectively '%s' method on class '%s' (IllegalAccessException).", method.getName(), obj.getClass().getSimpleName() ),
                    e );
        }
    }

    public static final Object invokePrivateMethod( final Object obj, final String methodName, final Object... args ) throws InvocationTargetException {

        assert obj != null;

        try {
            final List<Class<?>> parameterTypes = new ArrayList<>();
            for ( final Object param : args ) {
                // Uses runtime classes, so an ArrayList argument can match a List parameter and an
                // Integer an int parameter, through parametersMatch.
                parameterTypes.add( param.getClass() );
            }

            final Method method = ReflectionHelper.getDeclaredMethod( obj.getClass(), methodName,
                    parameterTypes.toArray( new Class[parameterTypes.size()] ) );

            // Needed so private methods can be invoked; without it invoke throws
            // IllegalAccessException for them.
            method.setAccessible( true );
            return method.invoke( obj, args );

        } catch ( final IllegalArgumentException e ) {
            throw new UncheckedException( String.format( "Cannot invoke reflectively '%s' method on class '%s' (IllegalArgumentException).", methodName, obj.getClass().getSimpleName() ), e );
        } catch ( final IllegalAccessException e ) {
            throw new UncheckedException( String.format( "Cannot invoke reflectively '%s' method on class '%s' (IllegalAccessException).", methodName, obj.getClass().getSimpleName() ), e );
        }
    }

    public static final <T> T newInstance( final Class<T> clazz, final Object... args ) throws InvocationTargetException {

        try {
            // Looks up only the public no-argument constructor, so args must be empty. Any
            // arguments make newInstance throw IllegalArgumentException, which is wrapped below.
            final Constructor<T> constructor = clazz.getConstructor();
            return constructor.newInstance( args );

        } catch ( final SecurityException e ) {
            throw new UncheckedException( String.format( "Cannot get default constructor of class '%s' (SecurityException).", clazz.getSimpleName() ), e );

        } catch ( final NoSuchMethodException e ) {
            throw new UncheckedException( String.format( "Cannot get default constructor of class '%s' (NoSuchMethodException).", clazz.getSimpleName() ), e );

        } catch ( final IllegalArgumentException e ) {
            throw new UncheckedException( String.format( "Cannot create new instance of class '%s' (IllegalArgumentException).", clazz.getSimpleName() ), e );

        } catch ( final InstantiationException e ) {
            throw new UncheckedException( String.format( "Cannot create new instance of class '%s' (InstantiationException).", clazz.getSimpleName() ), e );

        } catch ( final IllegalAccessException e ) {
            throw new UncheckedException( String.format( "Cannot create new instance of class '%s' (IllegalAccessException).", clazz.getSimpleName() ), e );
        }
    }

    public static final Collection<Method> findMethodsThatReturnType( final Class<?> clazz, final Class<?> returnType ) {

        final List<Method> methods = new ArrayList<>();

        // Covers public methods, inherited ones included.
        for ( final Method m : clazz.getMethods() ) {
            // Exact equality, so a method returning String is not included when returnType is
            // Object.
            if ( m.getReturnType().equals( returnType ) ) {
                methods.add( m );
            }
        }

        return methods;
    }

    public static final Object getFieldValue( final Object obj, final Field field ) {

        assert obj != null;
        assert field != null;

        try {
            // The field is not made accessible here, so a private field needs setAccessible first,
            // or this fails with IllegalAccessException.
            return field.get( obj );
        } catch ( final IllegalArgumentException e ) {
            throw new UncheckedException( String.format( "Cannot get reflectively value of field '%s' on class '%s' (IllegalArgumentException).", field.getName(), obj.getClass().getSimpleName() ),
                    e );
        } catch ( final IllegalAccessException e ) {
            throw new UncheckedException( String.format( "Cannot get reflectively value of field '%s' on class '%s' (IllegalAccessException).", field.getName(), obj.getClass().getSimpleName() ),
                    e );
        }
    }

    public static final void setFieldValue( final Object obj, final Field field, final Object newValue ) {

        assert obj != null;
        assert field != null;

        try {
            // A value of the wrong type for the field, or a final field, can make set throw. The
            // two exceptions caught here come back wrapped.
            field.set( obj, newValue );
        } catch ( final IllegalArgumentException e ) {
            throw new UncheckedException( String.format( "Cannot set reflectively value of field '%s' on class '%s' (IllegalArgumentException).", field.getName(), obj.getClass().getSimpleName() ),
                    e );
        } catch ( final IllegalAccessException e ) {
            throw new UncheckedException( String.format( "Cannot set reflectively value of field '%s' on class '%s' (IllegalAccessException).", field.getName(), obj.getClass().getSimpleName() ),
                    e );
        }
    }

    /**
     * Walks only the superclass chain, not interfaces, comparing canonical names. For example,
     * ArrayList with "java.util.AbstractList" gives true, but with "java.util.List" gives false.
     */
    public static final boolean isOrInheritedFrom( final Class<?> clazz, final String canonicalName ) {

        assert clazz != null;
        assert canonicalName != null;

        // Anonymous and local classes have no canonical name. The equality test then fails and the
        // search goes on to the superclass.
        final String clazzCanonicalName = clazz.getCanonicalName();

        final boolean isOrInheritedFrom;

        if ( canonicalName.equals( clazzCanonicalName ) ) {
            isOrInheritedFrom = true;
        } else {
            final Class<?> superclass = clazz.getSuperclass();
            if ( superclass != null ) {
                isOrInheritedFrom = isOrInheritedFrom( superclass, canonicalName );
            } else {
                isOrInheritedFrom = false;
            }
        }

        return isOrInheritedFrom;
    }

}
