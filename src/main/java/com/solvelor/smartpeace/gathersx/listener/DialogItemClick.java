package com.solvelor.smartpeace.gathersx.listener;

/**
 * Told which row of a choice dialog was picked.
 */
public interface DialogItemClick {
    void OnItemClick(int position);
}
