/*
 * Describes one bean property reached through a getter, a setter or a field, and resolves its
 * declared type against a concrete class when that class binds type variables. The main
 * constructor reads the raw and generic type from the member, then tries two resolution paths in
 * turn: the superclass chain through getInheritGenericType, then substitution from a parameterized
 * type through getFieldType. Once built, an instance reads and writes the property by reflection,
 * preferring the method over the field in get, set, getAnnotation and getMember. Instances sort by
 * ordinal, then by name.
 */
package com.alibaba.fastjson.b;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Describes one property, reached through a method or a field, with its resolved fieldClass and
 * fieldType. Instances sort by ordinal, then by name.
 */
public class FieldInfo implements Comparable {
	
	private final Class<?>               declaringClass;
    private final String                 name;
    private final Method                 method;
    private final Field                  field;
    /**
     * Primary sort key for compareTo; ties fall back to name.
     */
    private int                          ordinal;
    /**
     * True only when the method constructor typed the property from a method that does not take
     * exactly one parameter, that is, from its return type.
     */
    private boolean                      getOnly;

    /**
     * Raw class after any type-variable resolution; fieldType holds its generic form.
     */
    private final Class<?>               fieldClass;
    private final Type                   fieldType;

    /**
     * Takes the class and type as given with no resolution, and sets no method, so get and set go
     * straight through the field.
     */
    public FieldInfo(String name, Class<?> declaringClass, Class<?> propertyClass, Type propertyType, Field field, int ordinal, int serialzeFeatures){
        this.name = name;
        this.declaringClass = declaringClass;
        this.fieldClass = propertyClass;
        this.fieldType = propertyType;
        this.method = null;
        this.field = field;
        this.getOnly = false;

        this.ordinal = ordinal;

        if (field != null) {
        	setAccessible(field);
        }
    }
    
    /**
     * clazz is the class being described and type its possibly parameterized form; when either is
     * null, no substitution happens and the member's declared types are kept.
     */
    public FieldInfo(String name, Method method, Field field, Class<?> clazz, Type type, int ordinal, int serialzeFeatures){
        this.name = name;
        this.method = method;
        this.field = field;
        this.getOnly = false;

        this.ordinal = ordinal;
        

        if (method != null){
        	setAccessible(method);
        }

        if (field != null){
        	setAccessible(field);
        }

        final Class<?> fieldClass;
        final Type fieldType;
        if (method != null){
            // With exactly one parameter, the type comes from that parameter. Otherwise it comes
            // from the return type, and getOnly records this.
            if (method.getParameterTypes().length == 1){
                fieldClass = method.getParameterTypes()[0];
                fieldType = method.getGenericParameterTypes()[0];
            } else{
                fieldClass = method.getReturnType();
                fieldType = method.getGenericReturnType();
                getOnly = true;
            }

            declaringClass = method.getDeclaringClass();
        } else{
            fieldClass = field.getType();
            fieldType = field.getGenericType();
            declaringClass = field.getDeclaringClass();
        }

        // An unbounded type variable erases to Object, as for T value in Box<T>; for class IntBox
        // extends Box<Integer>, the superclass walk yields Integer, and the constructor returns
        // early with it.
        if (clazz != null && fieldClass == Object.class && fieldType instanceof TypeVariable<?>){
            TypeVariable<?> tv = (TypeVariable<?>) fieldType;

            Type genericFieldType = getInheritGenericType(clazz, tv);
            if (genericFieldType != null){
                this.fieldClass = TypeUtils.getClass(genericFieldType);
                this.fieldType = genericFieldType;
                
                return;
            }
        }
        
        // Otherwise the actual arguments of type replace type variables; for example List<T> read
        // with type Box<String> becomes List<String>.
        Type resolvedType = getFieldType(clazz, type, fieldType);

        // Identity check: getFieldType returns the very object it was given when nothing was
        // substituted.
        if (resolvedType != fieldType){
            if (resolvedType instanceof ParameterizedType){
            	this.fieldClass = TypeUtils.getClass(resolvedType);
            } else if (resolvedType instanceof Class){
            	this.fieldClass = TypeUtils.getClass(resolvedType);
            } else{
            	// Any other result, such as a wildcard or type variable taken from type's
            	// arguments, keeps the member's raw class while fieldType takes the resolved form.
            	this.fieldClass = fieldClass;
            }
            this.fieldType = resolvedType;
        } else{
            this.fieldClass = fieldClass;
            this.fieldType = fieldType;
        }
    }
    
    /**
     * Equivalent to passing null clazz and type, so no resolution is done.
     */
    public FieldInfo(final String name, Method method, Field field, int ordinal, int serialzeFeatures){
    	this(name, method, field, null, null, ordinal, serialzeFeatures);
    }
    
    /**
     * Ordinal 0 for all, so instances from this constructor sort among themselves by name alone.
     */
    public FieldInfo(final String name, Method method, Field field, Class<?> clazz, Type type){
    	this(name, method, field, clazz, type, 0, 0);
    }
    
    /**
     * Returns fieldType with type variables of clazz replaced by the arguments in type, or
     * fieldType unchanged when no substitution applies.
     */
    public static Type getFieldType(Class<?> clazz, Type type, Type fieldType) {
	    if (clazz == null || type == null) {
	        return fieldType;
	    }
	
	    // Arrays are resolved through their component type before the generic check below, so T[]
	    // with T bound to String becomes String[].
	    if (fieldType instanceof GenericArrayType) {
	        GenericArrayType genericArrayType = (GenericArrayType) fieldType;
	        Type genericComponentType = genericArrayType.getGenericComponentType();
	        Type componentType = getFieldType(clazz, type, genericComponentType);
	        if (genericComponentType != componentType) {
	            Class<?> componentClass = TypeUtils.getClass(componentType);
	            // A zero-length array is created only to get its class, for example String[].class
	            // for component String.
	            fieldType = Array.newInstance(componentClass, 0).getClass();
	        }
	        return fieldType;
	    }
	
	    // Non-array types resolve only when TypeUtils judges type to carry generic arguments.
	    if (!TypeUtils.isGenericParamType(type)) {
	        return fieldType;
	    }
	
	    if (fieldType instanceof TypeVariable) {
	        // With type Box<String> and fieldType T, Box's parameters [T] match by name at index
	        // 0, so String is returned.
	        ParameterizedType paramType = (ParameterizedType) TypeUtils.getGenericParamType(type);
	        Class<?> objClass = TypeUtils.getClass(paramType);
	
	        TypeVariable<?> typeVar = (TypeVariable<?>) fieldType;
	
	        // If no parameter name matches, the variable is not a ParameterizedType, so it falls
	        // through and comes back unchanged.
	        for (int i = 0; i < objClass.getTypeParameters().length; ++i) {
	            if (objClass.getTypeParameters()[i].getName().equals(typeVar.getName())) {
	                return paramType.getActualTypeArguments()[i];
	            }
	        }
	    }
	
	    if (fieldType instanceof ParameterizedType) {
	        ParameterizedType paramType = (ParameterizedType) fieldType;
	        Type[] actualTypes = paramType.getActualTypeArguments();
	
	        boolean changed = false;
	        // Only arguments that are themselves type variables are replaced; a nested one, as T
	        // in Map<String, List<T>>, is left as is.
	        for (int i = 0; i < actualTypes.length; ++i) {
	            Type argType = actualTypes[i];
	            if (argType instanceof TypeVariable) {
	                TypeVariable<?> typeVar = (TypeVariable<?>) argType;
	
	                // This branch matches against clazz's own parameters and type's arguments,
	                // unlike the one above, which uses the class from
	                // TypeUtils.getGenericParamType.
	                if (type instanceof ParameterizedType) {
	                    ParameterizedType objParamType = (ParameterizedType) type;
	                    for (int j = 0; j < clazz.getTypeParameters().length; ++j) {
	                        if (clazz.getTypeParameters()[j].getName().equals(typeVar.getName())) {
	                            actualTypes[i] = objParamType.getActualTypeArguments()[j];
	                            changed = true;
	                        }
	                    }
	                }
	            }
	        }
	
	        if (changed) {
	            // Rebuilt with the original owner and raw type, so only the arguments differ.
	            return new ParameterizedTypeImpl(actualTypes, paramType.getOwnerType(), paramType.getRawType());
	        }
	    }
	
	    return fieldType;
	}
    
    /**
     * Walks up from clazz to find the superclass that binds typeVar; returns the bound argument,
     * or null.
     */
    public static Type getInheritGenericType(Class<?> clazz, TypeVariable<?> typeVar) {
	    GenericDeclaration typeVarDecl = typeVar.getGenericDeclaration();
	
	    for (;;) {
	        Type superClass = clazz.getGenericSuperclass();
	        if (superClass == null) {
	            break;
	        }
	
	        if (superClass instanceof ParameterizedType) {
	            ParameterizedType parameterizedType = (ParameterizedType) superClass;
	
	            // Only a superclass whose raw type declared the variable can bind it, and the walk
	            // stops there whether or not a parameter matches.
	            if (parameterizedType.getRawType() == typeVarDecl) {
	                TypeVariable<?>[] vars = typeVarDecl.getTypeParameters();
	                Type[] argTypes = parameterizedType.getActualTypeArguments();
	                for (int i = 0; i < vars.length; ++i) {
	                    Type tv = vars[i];
	                    // Identity comparison, so the variable must be the very object its
	                    // declaration reports.
	                    if (tv == typeVar) {
	                        return argTypes[i];
	                    }
	                }
	                break;
	            }
	        }
	
	        // Moves up one level and loops; the walk ends when getGenericSuperclass returns null,
	        // as above Object.
	        clazz = TypeUtils.getClass(superClass);
	        if (superClass == null) {
	            break;
	        }
	    }
	
	    return null;
	}

    @Override
    public String toString() {
        return this.name;
    }

    public Class<?> getFieldClass() {
        return fieldClass;
    }

    public Type getFieldType() {
        return fieldType;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses the method when there is one, giving the full name of its declaring class, a dot and
     * the method name.
     */
    public String getQualifiedName() {
        return getMember().getDeclaringClass().getName() + "." + getMember().getName();
    }

    public Member getMember() {
        if (method != null) {
            return method;
        }

        return field;
    }

    public Method getMethod() {
        return method;
    }

    public Field getField() {
        return field;
    }

	/**
	 * Casts, so comparing with anything but a FieldInfo throws ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		return compareTo((FieldInfo) o);
	}
	
	/**
	 * For ordinal 1 name "b" against ordinal 2 name "a" the result is -1; with equal ordinals the
	 * names decide.
	 */
	public int compareTo(FieldInfo o) {
        if (ordinal < o.ordinal) {
            return -1;
        }

        if (ordinal > o.ordinal) {
            return 1;
        }

        return name.compareTo(o.name);
    }
	
	/**
	 * The method's annotation wins; the field is checked only when the method has none.
	 */
	public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        T annotation = null;
        if (method != null) {
            annotation = method.getAnnotation(annotationClass);
        }

        if (annotation == null && field != null) {
            annotation = field.getAnnotation(annotationClass);
        }

        return annotation;
    }

    /**
     * Invokes the method with no arguments when there is one, else reads the field.
     */
    public Object get(Object javaObject) throws IllegalAccessException, InvocationTargetException {
        if (method != null) {
            return method.invoke(javaObject);
        }

        return field.get(javaObject);
    }

    /**
     * Passes value as the method's single argument when there is a method, else writes the field.
     */
    public void set(Object javaObject, Object value) throws IllegalAccessException, InvocationTargetException{
        if (method != null) {
            method.invoke(javaObject, value);
            return;
        }

        field.set(javaObject, value);
    }

    /**
     * Makes the method reachable when present, otherwise the field.
     */
    public void setAccessible(boolean flag) {
        if (method != null) {
        	setAccessible(method);
            return;
        }

        setAccessible(field);
    }

    /**
     * Makes a field or method reachable; TypeUtils keeps its own setAccessible package-private,
     * so this does the same here. Where the runtime forbids it, the member is left as it is.
     */
    private static void setAccessible(AccessibleObject accessibleObject) {
        if (accessibleObject.isAccessible()) {
            return;
        }
        try {
            accessibleObject.setAccessible(true);
        } catch (SecurityException e) {
            // left inaccessible
        }
    }
    
    public boolean isGetOnly() {
    	return getOnly;
    }
}
