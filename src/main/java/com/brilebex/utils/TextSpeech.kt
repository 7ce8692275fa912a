package com.brilebex.utils

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import org.jetbrains.anko.doAsync
import java.util.HashMap
import java.util.Locale

/**
 * Class used for handling Text To Speech
 */
class TextSpeech private constructor(context: Context) : TextToSpeech.OnInitListener {

    /**
     * The engine initialises asynchronously and reports through onInit, so speech requested before
     * that may not be played.
     */
    private val tts: TextToSpeech = TextToSpeech(context, this)
    var ttsInitializedSuccessfullyCallback: TtsInitializedSuccessfullyCallback? = null
    var ttsStartCallback: TtsStartCallback? = null
    var ttsFinishCallback: TtsFinishCallback? = null

    enum class TtsQueue {
        ADD, REPLACE
    }

    companion object {
        private var instance: TextSpeech? = null

        /**
         * Lazily creates one shared instance, which keeps the context of the first caller; this
         * check is not synchronized.
         */
        fun getInstance(context: Context): TextSpeech? {
            if (instance == null) {
                instance = TextSpeech(context)
            }
            return instance
        }
    }


    interface TtsInitializedSuccessfullyCallback {
        fun didInitializedSuccessfully()
    }

    interface TtsStartCallback {
        fun didStartSpeech()
    }

    interface TtsFinishCallback {
        fun didFinishSpeech()
    }

    override fun onInit(status: Int) {
        // The callbacks run on a background thread, so UI work inside them has to be posted to the
        // main thread.
        doAsync {
            if (status == TextToSpeech.SUCCESS) {
                // This default rate is replaced on every textToSpeech call by the stored rate.
                tts.setSpeechRate(0.9f)
                tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String) {
                        //Called when an utterance "starts" as perceived by the caller. This will
                        //be soon before audio is played back in the case of a TextToSpeech.speak(String, int, HashMap)
                        //or a TextToSpeech.synthesizeToFile(String, HashMap, String) invocation.
                        if (ttsStartCallback != null) {
                            // An exception thrown by the start callback is caught and printed so
                            // the listener keeps running; the finish callback has no such guard.
                            try {
                                ttsStartCallback!!.didStartSpeech()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onDone(utteranceId: String) {
                        //Called when an utterance has successfully completed processing.
                        //All audio will have been played back by this point for audible output.
                        if (ttsFinishCallback != null) {
                            ttsFinishCallback!!.didFinishSpeech()
                        }
                    }

                    override fun onError(utteranceId: String) {
                    }
                })
                // Told only once the progress listener is set, so speech it starts is followed.
                if (ttsInitializedSuccessfullyCallback != null) {
                    ttsInitializedSuccessfullyCallback?.didInitializedSuccessfully()
                }
            } else {
                Log.d("TTS", "Initialization Failed")
            }
        }
    }

    fun textToSpeech(
        text: String?,
        languageCode: String?,
        ttsQueue: TtsQueue
    ) {

        //if language code is null, set english
        val language: Locale = if (languageCode == null) {
            Locale("en", "US")
        } else {
            // The code takes the form "language-COUNTRY", e.g. "en-US" gives Locale("en", "US");
            // a plain "en" gives Locale("en", "").
            val split = languageCode.split(Regex("-"))
            val splitLanguage = split[0]
            val splitCountry = split.getOrElse(1) { "" }
            Locale(splitLanguage, splitCountry)
        }

        // Null, empty and the literal string "null" are skipped without speaking.
        if (text != null && text != "" && text != "null") {
            val hashMap = HashMap<String, String>()
            // Every utterance shares one ID, so the progress callbacks cannot tell utterances
            // apart.
            hashMap[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "messageID"

            tts.setLanguage(language)

            // The stored rate is divided by 27, so a stored 27 gives the normal rate 1.0 and 54
            // gives 2.0; zero or below is raised to 0.01 so the rate stays positive.
            var speechRate = LocalStorage.speechRate.toFloat() / 27
            if (speechRate <= 0) {
                speechRate = 0.01f
            }

            tts.setSpeechRate(speechRate)

            // The stored volume is a percentage, e.g. 50 becomes 0.5; zero or below is raised to
            // 0.01.
            var volume = LocalStorage.speechVolume.toFloat() / 100
            if (volume <= 0) {
                volume = 0.01f
            }

            hashMap[TextToSpeech.Engine.KEY_PARAM_VOLUME] = volume.toString()

            when (ttsQueue) {
                TtsQueue.ADD -> tts.speak(text, TextToSpeech.QUEUE_ADD, hashMap)
                // QUEUE_FLUSH drops whatever is queued or playing, while QUEUE_ADD waits behind
                // it.
                TtsQueue.REPLACE -> tts.speak(text, TextToSpeech.QUEUE_FLUSH, hashMap)
            }

        }
    }

    fun stop() {
        tts.stop()
    }

}
