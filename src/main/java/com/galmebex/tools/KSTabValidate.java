package com.galmebex.tools;

//  TabValidate, validates for the cards.
public interface KSTabValidate
    {

	// will return TRUE when the user enters valid data for a particular
	// card.
	public boolean validate_data();
  }
