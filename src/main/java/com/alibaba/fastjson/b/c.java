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
 * Describes one property, reached through Method b or Field c, with its resolved class e and type
 * f. Instances sort by ordinal d, then by name a.
 */
public class c implements Comparable {
	
	private final Class<?>               g_3;
    private final String                 a;
    private final Method                 b;
    private final Field                  c;
    private int                          d;
    private boolean                      h;

    private final Class<?>               e;
    private final Type                   f;

    /**
     * Field-only form. The class and type are stored as given, with no generic resolution.
     */
    public c(String name, Class<?> declaringClass, Class<?> propertyClass, Type propertyType, Field field, int ordinal, int serialzeFeatures){
        this.a = name;
        this.g_3 = declaringClass;
        this.e = propertyClass;
        this.f = propertyType;
        this.b = null;
        this.c = field;
        this.h = false;

        this.d = ordinal;

        if (field != null) {
        	setAccessible(field);
        }
    }
    
    public c(String name, Method method, Field field, Class<?> clazz, Type type, int ordinal, int serialzeFeatures){
        this.a = name;
        this.b = method;
        this.c = field;
        this.h = false;

        this.d = ordinal;
        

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
            // from the return type, and h records this.
            if (method.getParameterTypes().length == 1){
                fieldClass = method.getParameterTypes()[0];
                fieldType = method.getGenericParameterTypes()[0];
            } else{
                fieldClass = method.getReturnType();
                fieldType = method.getGenericReturnType();
                h = true;
            }

            g_3 = method.getDeclaringClass();
        } else{
            // field must be non-null when method is null.
            fieldClass = field.getType();
            fieldType = field.getGenericType();
            g_3 = field.getDeclaringClass();
        }

        // A field declared as a bare type variable is resolved through clazz's superclasses first.
        // For example, A extends B<String>, where B has a field of type T, gives String.
        if (clazz != null && fieldClass == Object.class && fieldType instanceof TypeVariable<?>){
            TypeVariable<?> tv = (TypeVariable<?>) fieldType;

            Type genericFieldType = a(clazz, tv);
            if (genericFieldType != null){
                this.e = TypeUtils.getClass(genericFieldType);
                this.f = genericFieldType;
                
                return;
            }
        }
        
        // Otherwise variables are substituted from type. For example, List<T> with type
        // Box<Integer> becomes List<Integer>.
        Type resolvedType = a(clazz, type, fieldType);

        if (resolvedType != fieldType){
            if (resolvedType instanceof ParameterizedType){
            	this.e = TypeUtils.getClass(resolvedType);
            } else if (resolvedType instanceof Class){
            	this.e = TypeUtils.getClass(resolvedType);
            } else{
            	// Forms that are neither a Class nor a ParameterizedType keep the declared class.
            	this.e = fieldClass;
            }
            this.f = resolvedType;
        } else{
            this.e = fieldClass;
            this.f = fieldType;
        }
    }
    
    public c(final String name, Method method, Field field, int ordinal, int serialzeFeatures){
    	this(name, method, field, (Class<?>) null, (Type) null, ordinal, serialzeFeatures);
    }
    
    public c(final String name, Method method, Field field, Class<?> clazz, Type type){
    	this(name, method, field, clazz, type, 0, 0);
    }
    
    /**
     * Returns fieldType itself when nothing was substituted, and callers test for a change by
     * identity.
     */
    public static Type a(Class<?> clazz, Type type, Type fieldType) {
	    if (clazz == null || type == null) {
	        return fieldType;
	    }
	
	    if (fieldType instanceof GenericArrayType) {
	        GenericArrayType genericArrayType = (GenericArrayType) fieldType;
	        Type genericComponentType = genericArrayType.getGenericComponentType();
	        Type componentType = a(clazz, type, genericComponentType);
	        if (genericComponentType != componentType) {
	            Class<?> componentClass = TypeUtils.getClass(componentType);
	            // A resolved generic array becomes a concrete array class. For example, T[] with
	            // T=String gives String[].
	            fieldType = Array.newInstance(componentClass, 0).getClass();
	        }
	        return fieldType;
	    }
	
	    if (!TypeUtils.isGenericParamType(type)) {
	        return fieldType;
	    }
	
	    if (fieldType instanceof TypeVariable) {
	        ParameterizedType paramType = (ParameterizedType) TypeUtils.getGenericParamType(type);
	        Class<?> objClass = TypeUtils.getClass(paramType);
	
	        TypeVariable<?> typeVar = (TypeVariable<?>) fieldType;
	
	        // Looks up typeVar by name among the raw class's type parameters.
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
	        for (int i = 0; i < actualTypes.length; ++i) {
	            Type argType = actualTypes[i];
	            if (argType instanceof TypeVariable) {
	                TypeVariable<?> typeVar = (TypeVariable<?>) argType;
	
	                if (type instanceof ParameterizedType) {
	                    ParameterizedType objParamType = (ParameterizedType) type;
	                    // Only clazz's own type parameters are matched, and a matched argument is
	                    // replaced in place.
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
	            return new ParameterizedTypeImpl(actualTypes, paramType.getOwnerType(), paramType.getRawType());
	        }
	    }
	
	    return fieldType;
	}
    
    /**
     * Walks up the superclasses to the one whose raw type declares typeVar, then returns the
     * matching actual argument. Returns null if no superclass matches.
     */
    public static Type a(Class<?> clazz, TypeVariable<?> typeVar) {
	    GenericDeclaration typeVarDecl = typeVar.getGenericDeclaration();
	
	    for (;;) {
	        Type superClass = clazz.getGenericSuperclass();
	        if (superClass == null) {
	            break;
	        }
	
	        if (superClass instanceof ParameterizedType) {
	            ParameterizedType parameterizedType = (ParameterizedType) superClass;
	
	            if (parameterizedType.getRawType() == typeVarDecl) {
	                TypeVariable<?>[] vars = typeVarDecl.getTypeParameters();
	                Type[] argTypes = parameterizedType.getActualTypeArguments();
	                for (int i = 0; i < vars.length; ++i) {
	                    Type tv = vars[i];
	                    if (tv == typeVar) {
	                        Type argType = argTypes[i];
	                        return argType;
	                    }
	                }
	                // The declaring superclass was found, but typeVar is not among its parameters,
	                // so the walk stops.
	                break;
	            }
	        }
	
	        clazz = TypeUtils.getClass(superClass);
	        if (superClass == null) {
	            break;
	        }
	    }
	
	    return null;
	}

    @Override
    public String toString() {
        return this.a;
    }

    public Class<?> a() {
        return e;
    }

    public Type b() {
        return f;
    }

    public String c() {
        return a;
    }

    /**
     * Gives the declaring class name, a dot and the member name, for example "Owner.getName".
     */
    public String d() {
        return e().getDeclaringClass().getName() + "." + e().getName();
    }

    /**
     * The method takes precedence over the field whenever both are set. Reads, writes and
     * annotation lookups follow the same rule.
     */
    public Member e() {
        if (b != null) {
            return b;
        }

        return c;
    }

    public Method f() {
        return b;
    }

    public Field g() {
        return c;
    }

	@Override
	public int compareTo(Object o) {
		return a((c) o);
	}
	
	public int a(c o) {
        if (d < o.d) {
            return -1;
        }

        if (d > o.d) {
            return 1;
        }

        // Equal ordinals fall back to name order.
        return a.compareTo(o.a);
    }
	
	/**
	 * The method's annotation wins, and the field is consulted only when the method has none.
	 */
	public <T extends Annotation> T a(Class<T> annotationClass) {
        T annotation = null;
        if (b != null) {
            annotation = b.getAnnotation(annotationClass);
        }

        if (annotation == null && c != null) {
            annotation = c.getAnnotation(annotationClass);
        }

        return annotation;
    }

    public Object a(Object javaObject) throws IllegalAccessException, InvocationTargetException {
        if (b != null) {
            return b.invoke(javaObject);
        }

        return c.get(javaObject);
    }

    public void a(Object javaObject, Object value) throws IllegalAccessException, InvocationTargetException{
        if (b != null) {
            b.invoke(javaObject, value);
            return;
        }

        c.set(javaObject, value);
    }

    public void a(boolean flag) {
        if (b != null) {
        	setAccessible(b);
            return;
        }

        setAccessible(c);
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
    
    /**
     * True only when built from a method that does not have exactly one parameter.
     */
    public boolean h() {
    	return h;
    }
}
