package com.cytetro.lassopro;

/**
This class extends {@link LassoJavaModule LassoJavaModule} to provide a base
class for Java Modules that are simply groups of tags.  It is not necessary for
a group of tags to use this class, but doing so may simplify tag registration.
<br><br>
{@link #registerTagModule registerTagModule} handles all registration for a
<code>LassoTagModule</code>.
<br>
{@link LassoCall LassoCall} handles
all accessing methods and manipulation of data needed when processing a
tag call.

@see LassoContainerModule
@see LassoSubstitutionModule
@see LassoCall
*/
public abstract class LassoTagModule
implements LassoJavaModule {


	//// Module Constants

	/**
	This constant defines the tag as an initializer.  FLAG_INITIALIZER
	tags have no end tags, and are intended to initialize their
	environment. LassoP does not check for syntax.
	*/
	public static final int FLAG_INITIALIZER = 0x0001;

	/**
	This constant defines the tag as a substitution tag.  Substitution tags
	have no end, but do expect to be able to use other functions and tags
	programmatically to expand.
	*/
	public static final int FLAG_SUBSTITUTION = 0x0002;

	/**
	This constant defines a tag as asynchronous.  Asynchronous tags are
	tags that return immediately, but expect to be called again when
	something interesting has happened to do more work.  Once
	an event has occurred, a call is actually made to the body of the
	tag.
	*/
	public static final int FLAG_ASYNC = 0x0004;

	/**
	This constant defines a tag that might be a container.  This flag
	is checked only at parse time, and must be set on containers or they
	will not be treated as containers.  The default behavior should be applied
	on any tag that has nested tag parameters, and has a separate
	closing tag.  Even if this flag is set, any execution tag will be called
	before the	close tag for a separate tag will be executed.  Actual
	nesting of tags with the same name is not currently allowed (i.e., two
	opening tags of the same name before a closing tag of that name will not
	be allowed).
	*/
	public static final int FLAG_CONTAINER = 0x0008;

	/**
	This constant, if set, tells LassoP not to perform any security checking.
	*/
	public static final int FLAG_SKIP_SECURITY_CHECK = 0x0040;

	/**
	This constant, if set, tells LassoP to repeat processing while
	the tag returns LP_LOOP_ABORT.
	*/
	public static final int FLAG_LOOPING = 0x0100;

	
	//// General Constants
	
	private int nativeRef = 0;

	/**
	 * Protected, so only subclasses construct it. NativeLoader skips abstract classes, so only
	 * concrete subclasses get instantiated, through their no-argument constructor.
	 */
	protected LassoTagModule()
	{}

	/**
	<p>Registers the Java module found in the jar file added to Lasso Pro
	with {@link LassoEngine}, the library name associated with the module
	(i.e., the tag library in tag parameter of a tag pointing to these
	tags), and the flags of the module.</p>
	
	<p>The data sources registered will be merged into the complete
	data source configuration information when registration is complete.
	<ul>
	<li> <strong>NOTE:</strong>registerDataSourceModule can only be called
	once per module, and must called from {@link LassoJavaModule#registerLassoModule registerLassoModule()}.</li>
	</ul>
	</p>

	@param libName  The name of the library, used when registering tags
	in the library.  The library name should be provided as an XML site
	attribute so that "GetAttr(-site=\"my tags.xml\",\"library\")" looks up
	the module.
	@param tagName The namespace and name of the tag.
	<ul> <li> If the tag is not contained in a namespace or has been registered
			for all namespaces,
			the namespace should be an empty String("").</li>
	
		<li>	Tag registration is case-insensitive.</li>
		<li>	There must be a registered tag named "_inlineName"</li> 
		<li>	Tags taking body parameters must end in "Tag" and non-body 
			parameter tags must end in "Member" </li>
	
		<li>	The _inlinename method defines the case-insensitive name of the
			tag. </li>
	
		<li>	Lasso will lookup this name in the dispatch table prior to
			calling the method and append "Tag" for the second lookup. 
			The namespace and full tag name can be used when retrieving
			variables in Lasso.</li>
	</ul>
	@param callback The signature of the tag call.  See the Lasso Java
	API documentation for a description of the components of this argument.
	@param flags The appropriate flags for the tag module.
	FLAG_ASYNC, FLAG_INITIALIZER, or FLAG_SKIP_SECURITY_CHECK flags.
	@param helpFilename Browsable tag library help information key.
	*/
	protected native void registerTagModule(String libName, String tagName,
		String callback, int flags, String helpFilename);


	/**
	This is the method that will actually process tag parameters in a
	standard LassoTagModule.  Methods with these parameters should be
	registered to tags names after their library is registered.
	<br>
	The code of the method will be executed when the tag is handled in the
	Lasso page.
	<p><strong>Warning:</strong> Never write into the call parameter — the call 
	parameter is used internally during the processing of the Java tag.</p>
	
	@param call This parameter contains information specific to the
	Tag invocation currently being processed.  It provides methods that
	allow the LCall to get information about the tag being processed, such
	as tag parameter and similar values as well as data about the current 
	tag module or execution context.
	@param msgNum This parameter allows the method to know to perform
	a specific function.  This is used to provide both processing of any
	initialization calls as well as processing of the close tag call during
	processing on the same method.
	@see LassoCall
	*/
	public int TAG_METHOD_PROTOTYPE(LassoCall call, int msgNum)
	{
		// Signature template for tag methods: a LassoCall plus a message number, returning int.
		// The default body does no work and returns 0.
		return 0;
	}
}
