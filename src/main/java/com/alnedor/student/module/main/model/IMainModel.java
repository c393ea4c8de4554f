/*
 * Declares the model calls for fetching registered students and binding one.
 */
package com.alnedor.student.module.main.model;

import com.alnedor.student.module.account.beans.Id;

public interface IMainModel {

    void getRegisterStudent(String parentCode);

    void bind(Id id);
}
