package com.cytetro.lassopro;

/**
Holds an int filled in by a {@link LassoCall LassoCall} method, such as a
count, a size or a boolean (non-zero for true).
*/
public class IntValue {

	/**
	The value filled in by the call.
	*/
	public int value;

	public IntValue()
	{}
}
