/*
 * Stand-in for the host system model's parameter descriptor: a parameter's type, default value,
 * enabled flag and legal ranges.
 */
package com.torrazo.sopcmodel.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ParameterDescriptor {
    private final String name;
    private final Class type;
    private Object defaultValue;
    private boolean enabled = true;
    private List<Range> legalRanges = Collections.emptyList();

    public ParameterDescriptor(String name, Class type, Object defaultValue) {
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public Class getType() {
        return type;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<Range> getLegalRanges() {
        return legalRanges;
    }

    public void setLegalRanges(Collection<? extends Range> legalRanges) {
        this.legalRanges = new ArrayList<Range>(legalRanges);
    }

    public static class Range<T> {
        private final T min;
        private final T max;

        public Range(T min, T max) {
            this.min = min;
            this.max = max;
        }

        public T getMin() {
            return min;
        }

        public T getMax() {
            return max;
        }
    }
}
