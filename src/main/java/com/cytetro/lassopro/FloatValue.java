package com.cytetro.lassopro;

/**
Holds a double filled in by a {@link LassoCall LassoCall} method.

@see LassoCall#typeGetDecimal typeGetDecimal()
*/
public class FloatValue {

	/**
	The value filled in by the call.
	*/
	public double value;

	public FloatValue()
	{}
}
