package com.cytetro.util;

/**
This class is the inherited by all Lasso Exceptions.  All children classes
need to provide their own resultCode which will be used as the Lasso
engine error code.  The Lasso Processor will use them to determine what
code to set and whether or not to continue processing or not.
*/
public class LassoException extends Exception {

	/**
	 * Code used by the constructors that take no code: the message-only and the wrapping forms.
	 */
	private static final int ERR_CODE = -1;	//PEFailure;
	
	protected int resultCode;
	protected int resultMessage;
	
	public LassoException(int resultCode_)
	{
		resultCode = resultCode_;
	}
	public LassoException(String message) {
		super(message);
		resultCode = ERR_CODE;
	}
	/**
	 * Keeps only e's message, not e itself as the cause. e must not be null, since getMessage is
	 * called on it.
	 */
	public LassoException(Exception e) {
		super(e.getMessage());
		resultCode = ERR_CODE;
	}
	public LassoException(int resultCode_, String message)
	{
		super(message);
		resultCode = resultCode_;
	}
	
	/**
	Returns the assigned Lasso engine error code for the type of Exception.
	*/
	public final int getCode()
	{
		return resultCode;
	}
}
