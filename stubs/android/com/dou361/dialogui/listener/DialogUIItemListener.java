// Stand-in for the DialogUI library (com.dou361.dialogui), which no Maven Central artifact
// serves: told which entry of a list dialog was picked.
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {
    public abstract void onItemClick(CharSequence text, int position);
}
