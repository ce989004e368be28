/*
 * Plain holder for one favourite entry: name, subname, content, a string key and an int image
 * value. FavouriteActivity.loadData builds one per FavDb row with the five-argument constructor,
 * after parsing the stored image string to int. The empty constructor leaves every string null and
 * the image 0.
 */
package messenger.messengermultippleaccount.messenger.item;

public class FavItem {
    /**
     * key_id is kept as text, while FavouriteActivity parses the same database column as an int in
     * checkVisibility.
     */
    private String postName,postSubname,postContent,key_id;
    private int postImageUrl;

    public FavItem() {

    }

    public FavItem(String postName, String postSubname, String postContent, String key_id, int postImageUrl) {
        this.postName = postName;
        this.postSubname = postSubname;
        this.postContent = postContent;
        this.key_id = key_id;
        this.postImageUrl = postImageUrl;
    }



    public String getPostSubname() {
        return postSubname;
    }

    public void setPostSubname(String postSubname) {
        this.postSubname = postSubname;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public int getPostImageUrl() {
        return postImageUrl;
    }

    public void setPostImageUrl(int postImageUrl) {
        this.postImageUrl = postImageUrl;
    }


}
