package com.alnedor.student.beans;

/**
 * ABP response wrapper of a successful call: the payload sits under result.
 */
public class AbpRequestSuccess<T> {
    public T result;
    public boolean success;

    @Override
    public String toString() {
        return "AbpRequestSuccess{" +
                "result=" + result +
                ", success=" + success +
                '}';
    }
}
