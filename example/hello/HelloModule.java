package hello;

import com.cytetro.lassopro.IntValue;
import com.cytetro.lassopro.LassoCall;
import com.cytetro.lassopro.LassoLogging;
import com.cytetro.lassopro.LassoTagModule;
import com.cytetro.lassopro.LassoValue;
import com.cytetro.util.LassoException;

import java.nio.charset.StandardCharsets;

/**
An example module with two tags.  <code>hello</code> greets the value of its
<code>-name</code> parameter; <code>echo_params</code> outputs its tag name
and each of its parameters, by index.
<br>
The README runs it on the stand-in host with example/input.txt.
*/
public class HelloModule extends LassoTagModule {

	public void registerLassoModule()
	{
		// Warnings go to the console and to the host's log file.
		LassoLogging.setDestination(LassoLogging.LOG_LEVEL_WARNING,
			LassoLogging.FLAG_DEST_CONSOLE | LassoLogging.FLAG_DEST_FILE);
		registerTagModule("hello", "hello", "greet", FLAG_SUBSTITUTION, "");
		registerTagModule("hello", "echo_params", "echoParams", FLAG_SUBSTITUTION, "");
	}

	public int greet(LassoCall call, int msgNum)
	{
		LassoValue name = new LassoValue();
		try {
			if (call.tagParamIsDefined("-name") == 0)
				throw new LassoException("hello needs a -name parameter");
			call.findTagParam("-name", name);
			return call.outputTagData("Hello, " + name.value + "!");
		} catch (LassoException e) {
			LassoCall.log(LassoLogging.LOG_LEVEL_WARNING, e.getMessage());
			call.setResultCode(e.getCode());
			call.setResultMessage(e.getMessage());
			return e.getCode();
		}
	}

	public int echoParams(LassoCall call, int msgNum)
	{
		LassoValue tagName = new LassoValue();
		IntValue count = new IntValue();
		call.getTagName(tagName);
		call.getTagParamCount(count);
		call.outputTagData(tagName.value + " got " + count.value + " parameter(s)\n");
		LassoValue param = new LassoValue();
		for (int i = 0; i < count.value; i++) {
			call.getTagParam(i, param);
			String line = i + ": " + (param.name == null ? "" : param.name + "=") + param.value + "\n";
			call.outputTagBytes(line.getBytes(StandardCharsets.UTF_8));
		}
		return 0;
	}
}
