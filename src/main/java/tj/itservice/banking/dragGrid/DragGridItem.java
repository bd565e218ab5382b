package tj.itservice.banking.dragGrid;

/**
 * One favourite payment tile: the service's ID, Name, Icon and Template_ID, and the whole service
 * item as JSON text in data.
 */
public class DragGridItem {
    public String id;
    public String title;
    public String imageUrl;
    public String templateId;
    public String data;

    public DragGridItem(String id, String title, String imageUrl, String templateId, String data) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.templateId = templateId;
        this.data = data;
    }
}
