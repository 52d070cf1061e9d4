package com.cytetro.lassopro;

/**
A LassoCall represents a single call from lasso to run a Lasso Tag in a
Java module.  LassoCall is synchronous.  All methods and accessors should
only be called from the thread within which the Lasso Tag is called.

@see LassoTagModule
@see LassoContainerModule
@see LassoSubstitutionModule
@see LassoJavaModule#registerLassoModule()
*/
public final class LassoCall {


	/**
	<em>This version tracking information applies to the Lasso Java API.</em>
	<br>
	This is the Lasso Java API Version and Revision information.
	 */
	private static final String version = "Lasso Java API v7.0, 11/6/2003";

	// Non-zero once this call is bound to a native call.
	private int nativeRef;
	
	/**
	 * True only once nativeRef holds a non-zero handle. No Java code in this class assigns it, so
	 * an instance that was never bound reports false.
	 */
	public boolean isValid() {
		return nativeRef != 0;
	}

	/**
	 * Private, so module code never constructs a LassoCall; it receives one as the call argument
	 * of its tag method.
	 */
	private LassoCall()
	{}

	//// Global Methods
	
	public static native int registerConstant(String name, LassoTypeRef value);

	//// Object Methods

	/**
	Retrieves a parameter from the HTTP request.  index must be in the range
	0 to the value returned by
	{@link #getTagParamCount LassoCall.getTagParamCount}().  If
	{@link #isLassoLite LassoCall.isLassoLite} indicates lassoLite is in use,
	this call always returns FAILURE and the parameter is set to null.

	@param index  The index of the parameter.
	@param value  A LassoValue object to hold the value of the request parameter.
	@return  PESUCCESS or PEFAILURE.
	@exception PENoResult  Thrown if there is no return data in the home
	segment for the request (returned by
	{@link LassoEngine#startSegment LassoEngine.startSegment()}).  This
	exception is thrown by all calls other than
	{@link #isLassoLite isLassoLite()}.
	@see #setResultCode setResultCode()
	*/
	
	public native int getRequestParam(int index, LassoValue value);	


	/**
	Retrieves a parameter from the tag parameters.  index must be in the range
	0 to the value returned by
	{@link #getTagParamCount LassoCall.getTagParamCount}().
	If {@link #isLassoLite LassoCall.isLassoLite} indicates lassoLite is in
	use, this always returns failure set to null.
	<br><br>
	Use this routine when iterating over the values in the tag parameters rather
	than when accessing values by name.
	
	@param index  The index of the parameter.
	@param value  A LassoValue object to hold the value of the tag parameter.
	@return  PESUCCESS or PEFAILURE.
	@exception PENoResult  Thrown if there is no return data in the home
	segment for the request (returned by
	{@link LassoEngine#startSegment LassoEngine.startSegment()}).  This
	exception is thrown by all calls other than
	{@link #isLassoLite isLassoLite()}.
	@see #findTagParam findTagParam()
	@see #setResultCode setResultCode()
	*/
	
	public native int getLassoParam(int index, LassoValue value);

	/**
	This method returns a non-zero value is the LassoEngine in use is
	a lassoLite engine.
	<br><br>
	This method does not require data stored by
	{@link LassoEngine#startSegment LassoEngine.startSegment()}.
	@return non-zero value if the LassoEngine in use is a lassoLite engine.
	*/
	public native int isLassoLite();

	/**
	Sets the error code for the running request.
	*/
	public native int setResultCode(int code);

	/**
	Sets the error message for the running request.
	*/
	public native int setResultMessage(String message);

	/**
	Returns the name of the current tag.
	*/
	public native int getTagName(LassoValue name);

	/**
	Returns the number of parameters of the tag call (not the value of any
	parameter named NumParam).
	*/
	public native int getTagParamCount(IntValue countRet);

	/**
	Returns the value of the indexed parameter in the tag as a LassoValue.
	*/
	public native int getTagParam(int index, LassoValue valueRet);

	/**
	Returns a non-zero value if the named tag parameter is defined in the tag
	(regardless of its value).
	*/
	public native int tagParamIsDefined(String name);

	/**
	Returns the value of the named tag parameter.  If the tag parameter is
	not defined, nothing is returned.
	*/
	public native int findTagParam(String name, LassoValue valueRet);

	/**
	Returns the encoding in which any data output by the tag should be
	encoded.  The encoding will be specified as an ISO Latin1 name.
	*/
	public native int getTagEncoding(IntValue encodingRet);


	/**
	Handles conversion of input data from the data source to the correct
	encoding based on data source rules and default settings, and copies it
	to the output stream.
	<br><br>
	<strong>NOTE:</strong> if you use the byte[] version of this method, you
	are responsible for actually making sure the data is in the result
	encoding.
	
	If data is pushed
	down into the binary methods based on UTF8, you will need to convert it
	to bytes using the UTF8 format so that Lasso can convert the data to the
	requested outoput encoding, if necessary.
	
	@param	data	The data to be output.
	@return	PESUCCESS on successful completion.
	@exception	PEBadParam	Thrown if data is null or encoding does not
	specify a valid encoding supported by the Lasso Server.
	@exception	PECannotConvert	Thrown if the data or some portion of it
	cannot be converted to the requested encoding.
	@see #outputTagBytes outputTagBytes()
	*/
	public native int outputTagData(String data);

	/*
	Handles conversion of input data from the data source to the correct
	encoding based on data source rules and default settings, and copies it
	to the output stream.
	<br><br>
	<strong>NOTE:</strong> if you use the byte[] version of this method, you
	are responsible for actually making sure the data is in the result
	encoding.
	
	@param	data	The data to be output.
	@return	PESUCCESS on successful completion.
	@exception	PEBadParam	Thrown if data is null or encoding does not
	specify a valid encoding supported by the Lasso Server.
	@exception	PECannotConvert	Thrown if the data or some portion of it
	cannot be converted to the requested encoding.
	@see #outputTagData outputTagData()
	*/
	public native int outputTagData(byte[] data);
	
	/**
	Outputs the result data in bytes that have already been encoded properly
	before-hand. This method doesn't do any conversion or other processing on
	the bytes being sent in.<br>
	<br>
	Currently, calls this method <code>outputTagData(byte[] data)</code> method
	and isn't faster.
	
	@param 	bytes A byte array that contains the results of possibly encoded
		binary data.
	@return	ERR_NOERR if the bytes were output properly. <code>PESUCCESS</code>
		is returned if there is no error.
	 */
	public int outputTagBytes(byte[] bytes) {
		// Delegates to outputTagData(byte[]) and does no conversion of its own. The bytes must
		// already be in the result encoding, and the returned status is that method's status.
		return outputTagData( bytes );
	}

	
	/**
	Returns the HTTP headers output by the tag.  On entry, headerRet should
	be set to empty.
	*/
	public native int getResultHeader(LassoValue headerRet);

	/**
	Sets the HTTP headers output by the tag.
	<br><br>
	This method overwrites any previous header data provided to the Lasso
	server.
	
	@param	headerData	a String containing the data to pass back to the
	client as part of the HTTP headers.
	@return	PESUCCESS on successful completion. If the HTTP headers cannot be
	assembled properly, <code>PEFAILURE</code> is returned.
	@see #getResultHeader getResultHeader()
	@see #addResultHeader addResultHeader()
	 */
	public native int setResultHeader(String headerData);
	
	/**
	Adds header data specified to the existing header data. If no existing
	header data exists, the data provides becomes the current header data.
	<br>
	If the header data does not contain the HTTP prefix (e.g.
	<code>HTTP/1.0 200 OK</code>), the header data is combined with the existing
	header data.
	<br>
	If the header data contains the HTTP prefix, it replaces the existing
	header data.
	@param	headerData	a String containing the data to pass back to the
	client as part of the HTTP headers.
	@return	PESUCCESS on successful completion. If the HTTP headers cannot be
	assembled properly, <code>PEFAILURE</code> is returned.
	@see	#setResultHeader( String )
	@see	#getResultHeader( LassoValue )
	 */
	public native int addResultHeader( String headerData );

	/**
	Gets the number of instances of the specified variable, which may be a
	local, name, or global.  Resource variables are not tested.
	*/
	public native int getVariableCount(String varName, IntValue valueRet);

	/**
	Gets the value of the specified instance of the variable named.
	*/
	public native int getVariable(String varName, int instNum, LassoValue valueRet);

	/**
	Sets the value of a variable.  flags indicates whether the variable is just a
	local instance of a global variable.
	*/
	public native int setVariable(String varName, String value, int flags);

	/**
	Removes an instance of a variable from the stack.  If index is 0, removes
	all instances.  If index is 1, removes the first instance of the variable.
	Note that removing a global variable by specifying an index of 1 just removes
	the local instance of that variable.
	*/
	public native int removeVariable(String varName, int index);

	/**
	Gets the value of the cookie variable specified.
	*/
	public native int getCookieValue(String cookieName, LassoValue valueRet);

	/**
	Obtains any connection information passed to the currently running tag
	within the current request.  Typically this is ODBC connection data, but
	can be anything passed in, including for example a socket connection as a
	TCPConnection object.  This routine allocates a DSConnection object,
	caller must free it before calling any of the methods below on a new
	connection.
	*/
	public native Object getDSConnection();

	/**
	Sets the connection information to be passed to the currently running
	tag within the current request.  Typically this is ODBC connection data,
	but can be anything passed in, including for example a socket connection
	as a TCP connection object.  Passing NULL has the effect of clearing any
	connection information.
	*/
	public native int setDSConnection(Object connection);

	/**
	Set the default charset to be used when converting character data in the
	datasource.
	<br><br>
	<strong>Note:</strong> This should probably never be used for output
	since that is handled automagically based on the page encoding
	(found in the HTTP headers or the encoding xml attribute). The default
	charset here is only used for conversion of the data (say to UTF8 for ODBC)
	before processing and is left open for situations were the conversion can
	not be made automagically from the metadata or other configuration
	settings.
	@param	charsetName	The name of the character set to use when the character
	encoding can not be ascertained automagically base on the datasource
	configuration.
	@return	PESUCCESS on successful completion. <code>PEBadParam</code>
	is returned if the charsetName parameter is invalid-- a value of <code>
	null</code> or the charset name specified does not match any of the
	standard character set names.
	*/
	public native int setDSDefaultCharset( String charsetName );

	/**
	Adds a data source result set.  Should only be called by data sources.
	*/
	public native int addDataSourceResult(String dsResultName);

	/**
	Returns the name of a data source result set.  Should only be called by
	data sources.
	*/
	public native int getDataSourceName(LassoValue hostName, IntValue portNum,
		LassoValue dbName);

	/**
	Returns the name of a data base schema.  Should only be called by data
	sources.
	*/
	public native int getSchemaName(LassoValue schemaName);

	/**
	Returns the name of a data base table.  Should only be called by data
	sources.
	*/
	public native int getTableName(LassoValue tableName);

	/**
	Returns the name of a data base source.  Should only be called by data
	sources.
	*/
	public native int getDataHost(LassoValue hostName, LassoValue tagSource);

	/**
	Returns the name of a data base source.  Should only be called by data
	sources.
	*/
	public native int getDataHost(LassoValue hostName, LassoValue tagSource,
		LassoValue siteCookieName);

	/**
	Returns the number of rows the data source has been asked to skip.
	*/
	public native int getSkipRows(IntValue numRowsRet);

	/**
	Returns the maximum number of rows the data source has been asked to
	provide.
	*/
	public native int getMaxRows(IntValue numRowsRet);

	/**
	Returns the stored record ID value for the operation being performed (set
	by an earlier call to setRowID()).
	*/
	public native int getRowID(IntValue rowID);

	/**
	Sets the record ID value for this operation.  This value can be retrieved
	using getRowID().
	*/
	public native int setRowID(int rowID);

	/**
	Returns the name of the column constraint statically defined as the column
	to be viewed as the primary key column for this table.
	*/
	public native int getPrimaryKeyColumn(LassoValue colRet);

	/**
	Returns the name of the column constraint statically defined as the column
	to be viewed as the primary key column for this table.  Constraints are
	indexed from 1.
	*/
	public native int getPrimaryKeyColumn2(int index, LassoValue colRet);

	/**
	Returns the number of column/operator/value triples defined.
	*/
	public native int getInputColumnCount(IntValue colCountRet);

	/**
	Returns the number of sort column name/order pairs defined.
	*/
	public native int getSortColumnCount(IntValue colCountRet);

	/**
	Returns the column/operator/value triple defined by index.
	*/
	public native int getInputColumn(int index, LassoValue valRet);

	/**
	Returns the column name/order pair defined by index.
	*/
	public native int getSortColumn(int index, LassoValue valRet);

	/**
	Returns the operator/value pair defined for column columnName, or failure
	if no such values exist.  The search for the column name is case sensitive, and
	matches the first such column found (which by design should be the only
	column by that name).
	*/
	public native int findInputColumn(String columnName, LassoValue valRet);

	/**
	Returns a non-zero value if "and" was specified as the logical operator
	for the search criteria.  Returns zero if "or" (the default operator) was
	specified.
	*/
	public native int getLogicalOp(IntValue flagRet);

	/**
	Returns the number of values to return in a result set.
	*/
	public native int getReturnColumnCount(IntValue countRet);

	/**
	Returns the 1-based value of the nth value to be returned in a result set.
	*/
	public native int getReturnColumn(int index, LassoValue colRet);

	/**
	<p>Defines a column for a returned result set.  Note that this describes
	the data that WILL be returned, not just the ones that getReturnColumn()
	listed.  If a column is requested for a result set but it does not appear
	in addColumnInfo, the column will be defined to contain character data.
	addColumnInfo must match the values in addResultRow.</p>

	<p>@param	name	The name for the column.</p>
	<p>@param	type	A value describing the type of column.
	Possible types are "int", "char", "terminated character", "date/time",
	"float", "unknown", "raw", "unsigned int", "int8", "int16",
	"unsigned int16", "int32", "unsigned int32", "boolean", "byte".</p>
	<p>@param	max_size	A value indicating the maximum size that the
	values in this column will hold.</p>
	<p>@param	flags	A value of LCINDEXED_COLUMN |
	LC_AUTO_INCREMENT_COLUMN | LC_HIDE_COLUMN or 0.</p>
	*/
	public native int addColumnInfo(String name, int type, int max_size,
		int flags);

	/**
	Adds a row of String values to the result set.  The values in the row must
	match the order and type of values defined by addColumnInfo().
	*/
	public native int addResultRow(String[] row);

	/**
	Adds a row of byte[] values to the result set.  The values in the row must
	match the order and type of values defined by addColumnInfo().
	Use null to represent any value not provided.
	*/
	public native int addResultRow(byte[][] row);

	/**
	Sets the number of rows returned in this result set, and is required to be
	set by every data source.
	*/
	public native int setNumRowsFound(int rows);

	/**
	Creates a semaphore in the calling process with the supplied
	<code>semaphoreName</code>. This name is created in the calling 
	<code>LassoProcessor</code> namespace. Please announce if you are going
	to create any instance variables on classes that extend LassoJavaModule.
	<code>LassoJavaModule</code> is shared by all instances of the respective
	<code>LassoProcessor</code>.
	<br>
	Semaphore names <strong>must</strong> be prefixed by the registered module
	name passed to {@link LassoJavaModule#registerLassoModule
	LassoJavaModule.registerLassoModule()}.
	
	@param	semaphoreName	name of the semaphore being created
	@return PESUCCESS on completion. If the semaphore has already been created,
	<code>PEFileError</code> is returned.
	@see LassoJavaModule
	@see #destroySem
	@see #acquireSem
	@see #releaseSem 
	 */
	public native int createSem(String semaphoreName);

	/**
	Destroys a semaphore and removes it from the calling 
	<code>LassoProcessor</code>'s namespace. The semaphore must have been 
	created using the <code>createSem()</code> method.
	<br><br>
	This method can be called from any thread in the calling Java VM.
	<br><br>
	@param	semaphoreName	name of the semaphore being destroyed
	@return	PESUCCESS if the semaphore was destroyed successfully.
	<code>PEFileError</code> will be returned if a semaphore with the requested
	name doesn't exist for the <code>LassoProcessor</code>. Otherwise, 
	<code>PEFailure</code> is returned.
	@see	#createSem
	@see	#acquireSem
	@see	#releaseSem 
	 */
	public native int destroySem(String semaphoreName);

	/**
	<p>Locks a mutex and causes execution to block until the mutex is acquired.</p>
	<p><strong>Warning:</strong> If semaphoreName is created by a call to createSem(),
	the calling code must make a corresponding call to {@link #releaseSem releaseSem()}
	if and only it receives a return of PESUCCESS.</p>
	@param semaphoreName.  The name of a mutex to be locked (obtained by a call to createSem()).
	@return PESUCCESS, </code>PEFileError</code> if the mutex is not registered as a mutex (obtained by a call to createSem()), or PEFailure.
	*/
	public native int acquireSem(String semaphoreName);

	/**
	<p>releaseSem( String semaphoreName )</p>
	
	<p>Releases the mutex semaphore previously acquired by {@link #acquireSem acquireSem()}.
	The calling code must make a corresponding
	call to {@link #releaseSem releaseSem()} to unlock the mutex to allow the thread to
	continue execution.</p>
	<p><strong>Warning:</strong> acquireSem() and releaseSem must be called
	with the same thread.</p>
	
	@param semaphoreName The name of a mutex to be locked (obtained by a call to
	a corresponding call to {@link #createSem createSem()}).
	@return PESUCCESS, PEFileError</code> if the
	mutex given by semaphoreName is not registered (using a corresponding call to
	{@link #createSem createSem()}).
	*/
	public native int releaseSem(String semaphoreName);

	/**
	<p>Generates formatting information for source and then returns the formatted result in result.  Dates and numbers are formatted
	using the date and number format currently in effect.</p>
	<p><strong>Warning:</strong> The buffer must be large enough to handle all characters generated during formatting.</p>
	@param source  Information to be formatted.
	@param result An empty LassoValue object.
	@return PESUCCESS or PEFailure.
	*/
	public native int formatBuffer(String source, LassoValue result);

	/**
	<p>Retrieves the named file from the specified path.  path or the file located at the path can exist locally
	or on another web site.</p>
	<p>@param path The path to the file you want to retrieve.</p>
	<p>@param result The LassoValue object in which the contents of the file retrieved by includeRaw() is placed.</p>
	<p>@return PESUCCESS, PEBadParam if path contains an invalid URL, or PEFailure.</p>
	*/
	public native int includeRaw(String path, LassoValue result);

	/**
	
	<p>storeHasData( String key, IntVal hasData )</p>
	
	<p>@param key    The key for which data may be present
	in session or application storage.</p>
	<p>@param hasData  A pointer to an IntVal which on exit
	contains LP_TRUE if there is data present, and LP_FALSE if
	no data is present.</p>
	<p>@return PESUCCESS.</p>
	*/
	public native int storeHasData(String key, IntValue hasData);

	/**
	<p>storePutData( String key, String data )</p>
	<p>Caches data associated with key in session or application storage.</p>
	@param key    The key for which data may be present in session storage.</p>
	@param data Data that should be stored in session or application storage for key.</p>
	@return PESUCCESS or PEFailure.</p>
	*/
	public native int storePutData(String key, String data);

	/**
	<p>storePutData( String key, byte[] data )</p>
	<p>Caches data associated with key in session or application storage.</p>
	@param key    The key for which data may be present in session storage.</p>
	@param data Data that should be stored in session or application storage for key.</p>
	@return PESUCCESS or PEFailure.</p>
	*/
	public native int storePutData(String key, byte[] data);

	/**
	<p>storeGetData( String key, LassoValue buffer )</p>
	<p>Retrieves data associated with key in session or application storage.</p>
	@param key    The key for which data may be present in session storage.</p>
	@param buffer The retrieved data associated with key.</p>
	@return PESUCCESS, PENoResult or PEFailure.</p>
	*/
	public native int storeGetData(String key, LassoValue buffer);

	/**
	<p>isAdministrator()</p>
	<p>@return LP_TRUE if the current user is the administrator, LP_FALSE if not.</p>
	<p><strong>Warning:</strong> The administrator login must be set before this
	function will return LP_TRUE.</p>
	*/
	public native int isAdministrator();

	/**
	<p>operationAllowed(int operation, String userName)</p>
	@deprecated  No longer recommended: use {@link #switchToUser switchToUser()} instead.

	<p>@param operation Code indicating what operation should be
	allowed or disallowed (see below).</p>
	<p>@param userName If non-empty and NULL, indicates that the
	current user should be pushed for the duration of the operation.</p>
	<p>@return Returns PESUCCESS if the operation should be allowed, or PEFailure
	if the operation should be disallowed.</p>
	<p>This routine provides the basic <strong>User-level</strong> operations that
	are allowed in a document.  It <strong>should not</strong> be used to enable and
	disable tags specific to an individual datasource.</p>
	Operation Codes include:<br><br>
	 <ul>
	<li>LPOP_GETVARIABLE1 - getting the value of a variable</li>
	<li>LPOP_SETVARIABLE - setting the value of a variable</li>
	<li>LPOP_REMOVEVARIABLE	- removing a variable</li>
	</ul>
	 <p>In each of these cases, the caller should generate a syntax error and tell lasso to
	 terminate the loop and return immediately if this function returns PEFailure.</p>
	*/
	public native int operationAllowed(int operation, String userName);

	/**
	<p>switchToUser( String newUser, String prevUser )</p>
	<p>Switches to the user specified and returns the name of the previous user in PrevUser (can be passed in as NULL).</p>
	<p><strong>Warning:</strong>If PrevUser is set to NULL, the old user is not saved, although switching from a user is still permitted.</p>
	<p>@param newUser  Username for the user to become.</p>
	<p>@param prevUser  A StringPtr containing the username of the user at the
	end of this call, or NULL.</p>
	<p>@return 　PESUCCESS, PEFailure, or PEFileError (if the named user does not exist).</p>
	*/
	public native int switchToUser(String newUser, String prevUser);


	//Data types below LassoTypeRef (i.e., simple types) now have direct
	//methods defined for them.  Compound types (containers) will still
	//need to be manipulated by lists of get/set Element methods.
	public native int typeAlloc(String typeName, LassoTypeRef[] params, LassoTypeRef typeRet);

	public native int typeFree(LassoTypeRef type);

	/**
	 * Most typeAlloc* methods take the LassoTypeRef to fill as their first argument and return an
	 * int status. typeAlloc and typeAllocOneOff take it as their last argument instead.
	 */
	public native int typeAllocNull(LassoTypeRef type);
	public native int typeAllocString(LassoTypeRef type, String value);
	/**
	 * Byte overload of the string allocator; unlike typeAllocStringConv it names no source
	 * charset.
	 */
	public native int typeAllocString(LassoTypeRef type, byte[] value);
	/**
	 * Same as typeAllocString, plus the name of the charset the value is converted from.
	 */
	public native int typeAllocStringConv(LassoTypeRef type, String value, String srcCharsetName);
	/**
	 * Takes a long; the matching getter, typeGetInteger, hands the value back through an IntValue
	 * holder.
	 */
	public native int typeAllocInteger(LassoTypeRef type, long value);
	public native int typeAllocDecimal(LassoTypeRef type, double value);
	/**
	 * Overload with an explicit precision argument; the two-argument form passes none.
	 */
	public native int typeAllocDecimal(LassoTypeRef type, double value, int precision);
	/**
	 * Built from two existing references rather than from raw values.
	 */
	public native int typeAllocPair(LassoTypeRef type, LassoTypeRef key, LassoTypeRef val);
	public native int typeAllocReference(LassoTypeRef type, LassoTypeRef refType);
	public native int typeAllocTag(LassoTypeRef type, String ns, String name);
	/**
	 * Elements are passed as already built LassoTypeRef values, one per array slot.
	 */
	public native int typeAllocArray(LassoTypeRef type, LassoTypeRef[] elements);
	/**
	 * Takes a single array of elements; the overload below takes keys and values as two separate
	 * arrays.
	 */
	public native int typeAllocMap(LassoTypeRef type, LassoTypeRef[] elements);
	public native int typeAllocMap(LassoTypeRef type, LassoTypeRef[] keys, LassoTypeRef[] values);
	public native int typeAllocBoolean(LassoTypeRef type, boolean value);
	public native int typeAllocCustom(LassoTypeRef type, String typeName);
	public native int typeAllocFromProto(LassoTypeRef type, LassoTypeRef proto);
	/**
	 * Fills typeRet, the last argument, and names the type and its parent as strings instead of
	 * taking references.
	 */
	public native int typeAllocOneOff(String typeName, String typeParent, LassoTypeRef typeRet);
	public native int typeInheritFrom(LassoTypeRef type, LassoTypeRef parent);
	public native int typeAppendString(LassoTypeRef type, String value);
	public native int typeStealValue(LassoTypeRef type, LassoTypeRef src);

	/**
	 * Returns the converted bytes directly instead of an int status.
	 */
	public native byte[] handleExternalConversion( LassoTypeRef str, String charset );
	/**
	 * Mirror of the method above: takes bytes, a charset and flags, and fills the string reference
	 * given last.
	 */
	public native int handleInternalConversion( byte[] bytes, String charset, int flags, LassoTypeRef string );
	public native int typeGetString(LassoTypeRef type, LassoValue value);
	/**
	 * Returns the bytes directly, while typeGetString fills a LassoValue and returns a status.
	 */
	public native byte[] typeGetBytes(LassoTypeRef str);
	/**
	 * Integers come back through an IntValue holder; decimals come back through a FloatValue.
	 */
	public native int typeGetInteger(LassoTypeRef type, IntValue value);
	public native int typeGetDecimal(LassoTypeRef type, FloatValue value);
	/**
	 * Booleans are read back as an int in the IntValue, while typeAllocBoolean and typeSetBoolean
	 * take a Java boolean.
	 */
	public native int typeGetBoolean(LassoTypeRef type, IntValue value);

	public native int typeSetString(LassoTypeRef type, String val);
	public native int typeSetBytes(LassoTypeRef type, byte[] val);
	public native int typeSetInteger(LassoTypeRef type, long val);
	public native int typeSetDecimal(LassoTypeRef type, double val);
	/**
	 * Overload with an extra length argument; the two-argument form passes none.
	 */
	public native int typeSetDecimal(LassoTypeRef type, double val, int length);
	public native int typeSetBoolean(LassoTypeRef type, boolean val);

	public native int typeGetProperties(LassoTypeRef type, LassoTypeRef param);
	public native int typeGetName(LassoTypeRef type, LassoValue typeNameRet);
	public native int typeIsA(LassoTypeRef type, String typeName);

	/**
	 * This overload takes the parameters as an array of references; the next one takes them as a
	 * single reference.
	 */
	public native int typeRunTag(LassoTypeRef type,
		String ns, LassoTypeRef[] params, LassoTypeRef self, LassoTypeRef result);
	public native int typeRunTag(LassoTypeRef type,
		String ns, LassoTypeRef params, LassoTypeRef self, LassoTypeRef result);

	public native int getTagSelf(LassoTypeRef type);
	public native int returnTagValue(LassoTypeRef type);

	/**
	 * These "2" variants work with LassoTypeRef values, where getVariable, setVariable,
	 * getTagParam and findTagParam use LassoValue and String. getVariable2 also has no
	 * instance-number argument.
	 */
	public native int getVariable2(String name, LassoTypeRef result);
	public native int setVariable2(String name, LassoTypeRef newVal);
	public native int getTagParam2(int paramIndex, LassoTypeRef result);
	public native int findTagParam2(String paramName, LassoTypeRef result);

	public native int tagGetReturnType(LassoTypeRef type, LassoValue typeName);
	public native int tagSetReturnType(LassoTypeRef type, String typeName);
	public native int tagGetExpectedParamCount(LassoTypeRef type, IntValue paramCount);
	/**
	 * Fills both name and flags for the parameter at index; tagGetExpectedParamCount supplies the
	 * count.
	 */
	public native int tagGetExpectedParam(LassoTypeRef type,
		int index, LassoValue name, IntValue flags);
	public native int childrenRun(LassoTypeRef arrParam);
	public native int typeGetMember(LassoTypeRef type, String name, LassoTypeRef valRet);
	public native int typeAddMember(LassoTypeRef type, String name, LassoTypeRef val);

	public native int arrayGetSize(LassoTypeRef a, IntValue value);
	/**
	 * Access is by position; arrayGetSize reports the size through an IntValue.
	 */
	public native int arrayGetElement(LassoTypeRef a, int index, LassoTypeRef result);
	public native int arraySetElement(LassoTypeRef a, int index, LassoTypeRef newVal);
	public native int arrayRemoveElement(LassoTypeRef a, int element);

	public native int mapGetSize(LassoTypeRef m, IntValue size);
	/**
	 * Looks up by key, while mapGetElement below looks up by position.
	 */
	public native int mapFindElement(LassoTypeRef m,
		LassoTypeRef key, LassoTypeRef value);
	public native int mapGetElement(LassoTypeRef m, int index, LassoTypeRef value);
	public native int mapSetElement(LassoTypeRef m, LassoTypeRef key, LassoTypeRef value);
	/**
	 * Removal is by key, unlike arrayRemoveElement, which takes a position.
	 */
	public native int mapRemoveElement(LassoTypeRef m, LassoTypeRef key);

	public native int pairGetFirst(LassoTypeRef p, LassoTypeRef value);
	public native int pairGetSecond(LassoTypeRef p, LassoTypeRef value);
	public native int pairSetFirst(LassoTypeRef p, LassoTypeRef value);
	public native int pairSetSecond(LassoTypeRef p, LassoTypeRef value);

	/**
	 * Stores a Java object on a Lasso type; typeGetCustomJavaObject returns it as a plain Object.
	 */
	public native int typeSetCustomJavaObject( LassoTypeRef type, Object obj);
	public native Object typeGetCustomJavaObject( LassoTypeRef obj);
	public native int typeFreeCustomJavaObject( LassoTypeRef obj);

	public native int typeAssign( LassoTypeRef a, LassoTypeRef b );
	public native int typeDetach( LassoTypeRef type );

	/**
	Runs a request using the value passed in as an anonymous service.
	the return value of the execution is the return value of the tag or
	the output data of documents.
	@param	urlString	A <code>String</code> containing the URL request for
	the Lasso page that should be executed. If the
	<code>REQ_URL_CONTENTS</code> flag is passed in, this is a
	string containing the code that should be executed.
	@param	subDirName	A <code>String</code> containing the name of the
	subdirectory that should be accessed for the current request.
	A blank string represents the default site home directory.
	A URL is constructed by
	concatenating the page of the URL to the current subdirectory string.
	<code>subDirName</code> can also contain
	site switches as created by the app servers site switcher mechanism
	which also provide the ability to specify an alternative document root.
	@param	user	A value identifying the user that should be
	logged in for the request.
	@param	override_stdin	A value containing further information about
	the execution of the request. The following flags are supported:
	<ul>
	<li><code>REQ_POST_ARGS</code></li>
	<li><code>REQ_URL_CONTENTS</code></li>
	<li><code>LP_DISABLE_PROCESSING</code></li>
	<li><code>REQ_EXECUTE_SUCCESSOR</code></li>
	</ul>
	<br>
	A description of each flag can be found in the Lasso Java API 
	documentation.
	@return	This value returns a status code as defined in the
	PEError interface.<br>
	If the request is executed successfully, the value <code>PESUCCESS</code>
	is returned.
	@see	PEError
	 */
	public static native int runRequest(
			String urlString, String subDirName, int user, int override_stdin);
	
	public native int getDataSourceModuleName(LassoValue moduleName);

	/**
	 * Static, so callable without a LassoCall; fullyQualifyPath and resolvePath below are instance
	 * methods and need one.
	 */
	public static native String getPlatformSpecificPath(String url);

	public static native String getInternalPath(String url);

	public native String fullyQualifyPath(String path);

	public native String resolvePath(String url);

	/**
	 * Static like runRequest, so logging needs no LassoCall instance.
	 */
	public static native int log(int flags, String msg);

	/**
	<em>This method is not part of the Lasso Java API.</em>
	<br>
	Display to the console the version of the software in use.
	@param args  standard String[] parameter from the command line.
	 */
	public static void main(String[] args)
	{
		// Touches only the version constant and no native method, so it runs without the native
		// library being loaded.
		System.out.println(version);	
	}
	
}
