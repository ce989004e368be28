/*
 * Plain holder for one post: name, subname, content, an int image value, a string key and a string
 * favourite status. The four-argument constructor sets only image, name, key and status, so
 * subname and content stay null until set. The six-argument constructor fills every field. The key
 * is read and written through getPost_id and setPost_id rather than accessors named after key_id.
 */
package messenger.messengermultippleaccount.messenger.item;

public class PostItem {

    /**
     * fav_status is a string, not a boolean; FavouriteActivity treats the text "1" as a favourite
     * when it reads the same kind of status from FavDb.
     */
    private String postName,postSubname,postContent,key_id,fav_status;
    private int postImageUrl;

    public PostItem() {
        //it is empty constructor

    }

    /**
     * Parameter order here is image, name, key, status, unlike the six-argument constructor, which
     * takes name first and image fourth.
     */
    public PostItem(int imageurl, String Name,String key_id,String fav_status) {

        this.postName = Name;
        this.postImageUrl = imageurl;
        this.key_id = key_id;
        this.fav_status = fav_status;

    }

    public PostItem(String name,String subname, String content,
                    int imageurl,String key_id,String fav_status) {

        this.postName = name;
        this.postSubname = subname;
        this.postContent = content;
        this.postImageUrl = imageurl;
        this.key_id = key_id;
        this.fav_status = fav_status;

    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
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

    public int getPostImageUrl() {
        return postImageUrl;
    }

    public void setPostImageUrl(int postImageUrl) {
        this.postImageUrl = postImageUrl;
    }

    /**
     * Returns key_id; there is no separate post id field.
     */
    public String getPost_id() {
        return key_id;
    }

    public void setPost_id(String key_id) {
        this.key_id = key_id;
    }

    public String getFav_status() {
        return fav_status;
    }

    public void setFav_status(String fav_status) {
        this.fav_status = fav_status;
    }

}
