package com.cytetro.lassopro;

/**
The interface implemented by every Java module.  The module loader creates
one instance of each module class found in the LassoModules directory and
calls {@link #registerLassoModule registerLassoModule()} on it.

@see LassoTagModule
*/
public interface LassoJavaModule {

	/**
	Called once after the module is created.  The module registers its tags
	here, for example through
	{@link LassoTagModule#registerTagModule LassoTagModule.registerTagModule()}.
	*/
	public void registerLassoModule();
}
