/*
 * Plain holder of four optional strings, read by ChatConfig.start when it builds the card.
 */
package app.chat;

/**
 * What the agent sees about the visitor: name, phone, company and notes.
 */
public class VisitorInfo {
    /**
     * All four start null and stay null until set; ChatConfig.start then leaves the matching key
     * out of the card.
     */
    private String name;
    private String phone;
    private String company;
    private String notes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
