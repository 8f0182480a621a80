package com.galmebex.tools;

import java.util.Vector;

/**
 Maintains a set of two or more KSImgButton components of the same type in
 which only one button can be selected at a time. Selecting a button implies
 that all other buttons in the set are deselected.
 Used by KSImgButton and derived classes.
*/
public class KSImgBtnGroup {

  /**
   * Holds KSImgButton instances in the order they were added; duplicates are not rejected.
   */
  private Vector buttons;
  /**
   * The only pressed button in the group, or null before the first selection.
   */
  public  KSImgButton selected;


  /**
   KSImgBtnGroup constructor.
  */
  public KSImgBtnGroup() {
    buttons = new Vector();
  }


  /**
   Add the KSImgButton <em>b</em> to the group.
  */
  public void addButton(KSImgButton b) {
    buttons.addElement(b);
    // The button keeps a back reference so its clicks call select(this) on this group.
    b.setGroup(this);
  }


  /**
   Remove the KSImgButton <em>b</em> from the group.
  */
  public void removeButton(KSImgButton b) {
    buttons.removeElement(b);
    b.setGroup(null);
  }


  /**
   Return the number of buttons in the group.
  */
  public int numButtons() {
    return buttons.size();
  }


  /**
   Select the KSImgButton <em>b</em>.
  */
  public void select(KSImgButton b) {
    if (selected != null && selected != b)
      selected.setButtonState(false);
    if (selected != b) {
      selected =  b;
      selected.setButtonState(true);
    }
  }


  /**
   Select the button in position <em>n</em> in the button group.
  */
  public void select(int n) {
    // An index outside 0 to numButtons()-1 throws from Vector.elementAt.
    select((KSImgButton)buttons.elementAt(n));
  }


  /**
   Select the button with label <em>l</em>.
  */
  public void select(String l) {
    KSImgButton b = null;

    for (int i = 0;  i < buttons.size();  ++i) {
      b =  (KSImgButton) buttons.elementAt(i);
      // Only the first button whose text matches is selected. With no match, the selection is
      // unchanged.
      if (b.getText().equals(l)) {
        select(b);
        break;
      }
    }
  }

}
