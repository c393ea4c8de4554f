package com.alnedor.student.module.account.beans;

/**
 * Request body naming one entity by id.
 */
public class Id {
    private int id;

    public Id(int id) {
        this.id = id;
    }
}
