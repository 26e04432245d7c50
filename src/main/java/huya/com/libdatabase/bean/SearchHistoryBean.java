package huya.com.libdatabase.bean;

/**
 * One searched word of the older search page; the word is the key, so searching it again
 * timestamp.
 */
public class SearchHistoryBean {
    private String word;
    private String timestamp;

    public SearchHistoryBean(String word, String timestamp) {
        this.word = word;
        this.timestamp = timestamp;
    }

    public SearchHistoryBean() {
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
