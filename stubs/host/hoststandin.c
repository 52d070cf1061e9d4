/*
Stand-in for the host server, not a rebuild of it.  This JNI library holds
only the natives that the example module and HostStandIn call: tag
registration, the current call's tag name and parameters, output, the result
code and message, and logging.  Every other native of the API stays the host
server's.  Maven builds it into target/host/LassoModules/hoststandin.so, where
NativeLoader.loadLibrary looks for it.
*/
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define SUCCESS 0
#define FAILURE (-1)	/* LassoException's ERR_CODE, PEFailure */

/* LassoLogging's levels, LOG_LEVEL_CRITICAL to LOG_LEVEL_DETAIL, and destination flags */
#define LEVELS 3
#define DEST_CONSOLE 1
#define DEST_FILE 2

//// Registered tags

typedef struct {
	char *name;
	jobject module;
	jmethodID method;
} Tag;

static Tag *tags;
static int tagCount;

//// The tag call in hand, set only while HostStandIn.runTag runs it

static jstring callTagName;
static jobjectArray callNames, callValues;
static int resultCode;
static char *resultMessage;
static int lastOutput = '\n';

//// Logging: the destination flags of each level of LassoLogging

static int logDests[LEVELS] = { DEST_CONSOLE, DEST_CONSOLE, DEST_CONSOLE };
static const char *levelNames[LEVELS] = { "critical", "warning", "detail" };

static void output(const void *data, size_t length)
{
	fwrite(data, 1, length, stdout);
	fflush(stdout);
	if (length > 0)
		lastOutput = ((const char *)data)[length - 1];
}

/* Sets the value and name fields of a LassoValue. */
static void fill(JNIEnv *env, jobject holder, jstring value, jstring name)
{
	jclass cls = (*env)->GetObjectClass(env, holder);
	(*env)->SetObjectField(env, holder,
		(*env)->GetFieldID(env, cls, "value", "Ljava/lang/String;"), value);
	(*env)->SetObjectField(env, holder,
		(*env)->GetFieldID(env, cls, "name", "Ljava/lang/String;"), name);
}

static jsize paramCount(JNIEnv *env)
{
	return (*env)->GetArrayLength(env, callValues);
}

/* Index of the named parameter of the call in hand, or -1. */
static int findParam(JNIEnv *env, jstring name)
{
	int found = -1;
	const char *wanted = (*env)->GetStringUTFChars(env, name, NULL);
	for (jsize i = 0; i < paramCount(env) && found < 0; i++) {
		jstring paramName = (*env)->GetObjectArrayElement(env, callNames, i);
		if (paramName == NULL)
			continue;
		const char *chars = (*env)->GetStringUTFChars(env, paramName, NULL);
		if (strcmp(chars, wanted) == 0)
			found = i;
		(*env)->ReleaseStringUTFChars(env, paramName, chars);
		(*env)->DeleteLocalRef(env, paramName);
	}
	(*env)->ReleaseStringUTFChars(env, name, wanted);
	return found;
}

//// LassoTagModule

/* Keeps the module and its callback, int callback(LassoCall, int), under the tag name. */
JNIEXPORT void JNICALL Java_com_cytetro_lassopro_LassoTagModule_registerTagModule(JNIEnv *env,
	jobject module, jstring libName, jstring tagName, jstring callback, jint flags,
	jstring helpFilename)
{
	const char *chars = (*env)->GetStringUTFChars(env, callback, NULL);
	jmethodID method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, module), chars,
		"(Lcom/cytetro/lassopro/LassoCall;I)I");
	(*env)->ReleaseStringUTFChars(env, callback, chars);
	if (method == NULL)
		return;	/* NoSuchMethodError is thrown to the module */

	chars = (*env)->GetStringUTFChars(env, tagName, NULL);
	tags = realloc(tags, (tagCount + 1) * sizeof(Tag));
	tags[tagCount].name = strdup(chars);
	tags[tagCount].module = (*env)->NewGlobalRef(env, module);
	tags[tagCount].method = method;
	tagCount++;
	(*env)->ReleaseStringUTFChars(env, tagName, chars);
}

//// HostStandIn

/* Runs one tag call; names[i] is null for an unnamed parameter. */
JNIEXPORT void JNICALL Java_com_cytetro_util_HostStandIn_runTag(JNIEnv *env, jclass cls,
	jobject call, jstring tagName, jobjectArray names, jobjectArray values)
{
	Tag *tag = NULL;
	const char *chars = (*env)->GetStringUTFChars(env, tagName, NULL);
	for (int i = 0; i < tagCount && tag == NULL; i++)
		if (strcasecmp(tags[i].name, chars) == 0)
			tag = &tags[i];
	if (tag == NULL)
		printf("unknown tag: %s\n", chars);
	(*env)->ReleaseStringUTFChars(env, tagName, chars);
	if (tag != NULL) {
		callTagName = tagName;
		callNames = names;
		callValues = values;
		resultCode = 0;
		free(resultMessage);
		resultMessage = NULL;
		(*env)->CallIntMethod(env, tag->module, tag->method, call, 0);
		callTagName = callNames = callValues = NULL;
		if (lastOutput != '\n')
			output("\n", 1);
		if (resultCode != 0)
			printf("result code %d: %s\n", resultCode, resultMessage ? resultMessage : "");
	}
	fflush(stdout);
}

//// LassoCall: the call in hand

JNIEXPORT jint JNICALL Java_com_cytetro_lassopro_LassoCall_getTagName(JNIEnv *env, jobject self,
	jobject name)
{
	if (callTagName == NULL)
		return FAILURE;
	fill(env, name, callTagName, NULL);
	return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_cytetro_lassopro_LassoCall_getTagParamCount(JNIEnv *env,
	jobject self, jobject countRet)
{
	if (callValues == NULL)
		return FAILURE;
	(*env)->SetIntField(env, countRet,
		(*env)->GetFieldID(env, (*env)->GetObjectClass(env, countRet), "value", "I"),
		paramCount(env));
	return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_cytetro_lassopro_LassoCall_getTagParam(JNIEnv *env, jobject self,
	jint index, jobject valueRet)
{
	if (callValues == NULL || index < 0 || index >= paramCount(env))
		return FAILURE;
	fill(env, valueRet, (*env)->GetObjectArrayElement(env, callValues, index),
		(*env)->GetObjectArrayElement(env, callNames, index));
	return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_cytetro_lassopro_LassoCall_tagParamIsDefined(JNIEnv *env,
	jobject self, jstring name)
{
	return callValues != NULL && findParam(env, name) >= 0;
}

JNIEXPORT jint JNICALL Java_com_cytetro_lassopro_LassoCall_findTagParam(JNIEnv *env,
	jobject self, jstring name, jobject valueRet)
{
	int index = callValues == NULL ? -1 : findParam(env, name);
	if (index < 0)
		return FAILURE;
	fill(env, valueRet, (*env)->GetObjectArrayElement(env, callValues, index), name);
	return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_cytetro_lassopro_LassoCall_outputTagData__Ljava_lang_String_2(
	JNIEnv *env, jobject self, jstring data)
{
	if (data == NULL)
		return FAILURE;
	const char *chars = (*env)->GetStringUTFChars(env, data, NULL);
	output(chars, (*env)->GetStringUTFLength(env, data));
	(*env)->ReleaseStringUTFChars(env, data, chars);
	return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_cytetro_lassopro_LassoCall_outputTagData___3B(JNIEnv *env,
	jobject self, jbyteArray data)
{
	if (data == NULL)
		return FAILURE;
	jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
	output(bytes, (*env)->GetArrayLength(env, data));
	(*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
	return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_cytetro_lassopro_LassoCall_setResultCode(JNIEnv *env,
	jobject self, jint code)
{
	resultCode = code;
	return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_cytetro_lassopro_LassoCall_setResultMessage(JNIEnv *env,
	jobject self, jstring message)
{
	free(resultMessage);
	resultMessage = NULL;
	if (message != NULL) {
		const char *chars = (*env)->GetStringUTFChars(env, message, NULL);
		resultMessage = strdup(chars);
		(*env)->ReleaseStringUTFChars(env, message, chars);
	}
	return SUCCESS;
}

//// Logging

JNIEXPORT jint JNICALL Java_com_cytetro_lassopro_LassoLogging_setDestination(JNIEnv *env,
	jclass cls, jint level, jint dests)
{
	if (level < 0 || level >= LEVELS)
		return FAILURE;
	logDests[level] = dests;
	return SUCCESS;
}

/* flags is the log level; the message goes to that level's console and file destinations. */
JNIEXPORT jint JNICALL Java_com_cytetro_lassopro_LassoCall_log(JNIEnv *env, jclass cls,
	jint flags, jstring msg)
{
	if (flags < 0 || flags >= LEVELS)
		return FAILURE;
	int status = SUCCESS;
	const char *chars = (*env)->GetStringUTFChars(env, msg, NULL);
	if (logDests[flags] & DEST_CONSOLE) {
		printf("%s: %s\n", levelNames[flags], chars);
		fflush(stdout);
	}
	if (logDests[flags] & DEST_FILE) {
		FILE *file = fopen("host.log", "a");
		if (file != NULL) {
			fprintf(file, "%s: %s\n", levelNames[flags], chars);
			fclose(file);
		} else
			status = FAILURE;
	}
	(*env)->ReleaseStringUTFChars(env, msg, chars);
	return status;
}
