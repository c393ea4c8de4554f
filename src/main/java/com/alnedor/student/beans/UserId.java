package com.alnedor.student.beans;

/**
 * Request body naming one user by id.
 */
public class UserId {
    private int userId;

    public UserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "UserId{" +
                "userId=" + userId +
                '}';
    }
}
