/*
 * Stand-in for the host system model's bean module: a module over a parameter bean, whose values
 * it reads and writes through the bean's getters and setters, with one parameter descriptor per
 * bean property.
 */
package com.torrazo.sopcmodel;

import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class BeanModule implements IModule {
    private final String name;
    private final Object bean;
    private final int[] version;
    private final Map<String, PropertyDescriptor> properties = new LinkedHashMap<String, PropertyDescriptor>();
    private final Map<String, ParameterDescriptor> descriptors = new LinkedHashMap<String, ParameterDescriptor>();

    /**
     * @param version the version numbers the host declares for the module's element class
     */
    public BeanModule(String name, Object bean, int... version) {
        this.name = name;
        this.bean = bean;
        this.version = version;
        try {
            for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors()) {
                if (property.getReadMethod() != null) {
                    properties.put(property.getName(), property);
                    descriptors.put(property.getName(),
                            new ParameterDescriptor(property.getName(), property.getPropertyType(), getValue(property.getName(), null)));
                }
            }
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getName() {
        return name;
    }

    public Map<String, ParameterDescriptor> getParameterDescriptors() {
        return descriptors;
    }

    public Object getValue(String parameter, Class type) {
        return invoke(property(parameter).getReadMethod(), parameter);
    }

    /**
     * Enums give their constant's name, so the text can be set back with setValue.
     */
    public String getValueString(String parameter) {
        Object value = getValue(parameter, null);
        if (value instanceof Enum) {
            return ((Enum) value).name();
        }
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Text is converted to the parameter's type: numbers in decimal or 0x hex, booleans as true or
     * false, enums by constant name.
     *
     * @throws IllegalArgumentException naming the parameter when it is unknown, read-only or the
     *                                  value does not fit it
     */
    public void setValue(String parameter, Object value) {
        PropertyDescriptor property = property(parameter);
        if (property.getWriteMethod() == null) {
            throw new IllegalArgumentException("parameter " + parameter + " cannot be set");
        }
        if (value instanceof String && property.getPropertyType() != String.class) {
            value = convert(parameter, property.getPropertyType(), ((String) value).trim());
        }
        invoke(property.getWriteMethod(), parameter, value);
    }

    public <T> T getExtension(Class<T> type) {
        return type.isInstance(bean) ? type.cast(bean) : null;
    }

    public IElementClass getElementClass() {
        return new IElementClass() {
            public IVersion getVersion() {
                return new IVersion() {
                    public int[] getNumbers() {
                        return version.clone();
                    }
                };
            }
        };
    }

    private PropertyDescriptor property(String parameter) {
        PropertyDescriptor property = properties.get(parameter);
        if (property == null) {
            throw new IllegalArgumentException("unknown parameter " + parameter);
        }
        return property;
    }

    private Object invoke(Method method, String parameter, Object... arguments) {
        try {
            return method.invoke(bean, arguments);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("value " + arguments[0] + " does not fit parameter " + parameter);
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException("parameter " + parameter + ": " + e.getCause().getMessage(), e.getCause());
        }
    }

    private static Object convert(String parameter, Class type, String text) {
        try {
            if (type == boolean.class || type == Boolean.class) {
                if (!text.equals("true") && !text.equals("false")) {
                    throw new IllegalArgumentException();
                }
                return Boolean.valueOf(text);
            } else if (type == int.class || type == Integer.class) {
                return Integer.decode(text);
            } else if (type == long.class || type == Long.class) {
                return Long.decode(text);
            } else if (type == byte.class || type == Byte.class) {
                return Byte.decode(text);
            } else if (type.isEnum()) {
                return Enum.valueOf(type, text);
            }
        } catch (IllegalArgumentException e) {
            // handled below
        }
        throw new IllegalArgumentException("value " + text + " does not fit parameter " + parameter);
    }
}
