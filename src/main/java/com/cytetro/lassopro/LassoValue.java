package com.cytetro.lassopro;

/**
Holds a String value filled in by a {@link LassoCall LassoCall} method.
Create it empty, pass it to the call, then read its fields.

@see LassoCall#getTagParam getTagParam()
*/
public class LassoValue {

	/**
	The value filled in by the call.
	*/
	public String value;

	/**
	The name of a named tag parameter, or null for an unnamed one.
	*/
	public String name;

	public LassoValue()
	{}
}
