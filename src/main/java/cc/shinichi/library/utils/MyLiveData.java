package cc.shinichi.library.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * An event bus made of named LiveData channels: a screen posts to a channel, the observers of that
 * channel receive the value.
 */
public class MyLiveData {

    private static final MyLiveData instance = new MyLiveData();

    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static MyLiveData get() {
        return instance;
    }

    public synchronized MutableLiveData<Object> getChannel(String key) {
        MutableLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(key, channel);
        }
        return channel;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> getChannel(String key, Class<T> type) {
        return (MutableLiveData<T>) (MutableLiveData<?>) getChannel(key);
    }
}
