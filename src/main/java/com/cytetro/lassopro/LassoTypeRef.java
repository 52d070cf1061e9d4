package com.cytetro.lassopro;

/**
An opaque reference to a value held by the host.  Create it empty and pass
it to a {@link LassoCall LassoCall} method, which fills it in.
*/
public class LassoTypeRef {

	// Non-zero once this reference is bound to a host value.
	private int nativeRef;

	public LassoTypeRef()
	{}
}
