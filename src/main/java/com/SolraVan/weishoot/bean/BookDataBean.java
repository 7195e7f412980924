/*
 * Collects page-level data: a MoreInfoBean holding lists of image and text entries, a catalog
 * list, an InfoArrayBean, page strings, template sizes and several URL and name strings. Every
 * top-level field has a setter, but only MoreInfo, Page, PageType and CatalogArray have getters.
 * The nested types follow a similar split: ImageBean and TextBean expose only Content for reading,
 * CatalogArrayBean has setters only, and InfoArrayBean takes its two values in its constructor.
 * These nested classes are separate types from the same-named ones in BookNewCreatBean, so moving
 * values between the two means copying them field by field.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BookDataBean {
    private MoreInfoBean MoreInfo;
    /**
     * Page and PageType are strings, so page numbers stay as text and must be parsed before any
     * arithmetic.
     */
    private String Page;
    private String PageType;
    /**
     * InfoArrayBean declares only a two-argument constructor, so any code creating one must supply
     * both strings.
     */
    private InfoArrayBean InfoArray;
    private String OriginalUrl;
    private List<CatalogArrayBean> CatalogArray;
    private String Btid;
    private String IsCustomized;
    private String IsDefault;
    /**
     * TplHeight and TplWidth are ints, unlike the strings around them, so they default to 0 rather
     * than null.
     */
    private int TplHeight;
    private int TplWidth;
    private String BigUrl;
    private String BtCategory;
    private String BtName;
    private String BtType;
    private String LastOriginalUrl;
    private String SmallUrl;

    public MoreInfoBean getMoreInfo() {
        return MoreInfo;
    }

    public void setMoreInfo(MoreInfoBean MoreInfo) {
        this.MoreInfo = MoreInfo;
    }

    public String getPage() {
        return Page;
    }

    public void setPage(String Page) {
        this.Page = Page;
    }

    public String getPageType() {
        return PageType;
    }

    public void setPageType(String PageType) {
        this.PageType = PageType;
    }

    /**
     * Stores the given reference without copying it. InfoArrayBean has no method that changes its
     * fields, so the stored values stay as they were constructed.
     */
    public void setInfoArray(InfoArrayBean InfoArray) {
        this.InfoArray = InfoArray;
    }

    public void setOriginalUrl(String OriginalUrl) {
        this.OriginalUrl = OriginalUrl;
    }

    public List<CatalogArrayBean> getCatalogArray() {
        return CatalogArray;
    }

    /**
     * Keeps the caller's list reference, so adding to or removing from that list later also
     * changes this bean's catalog.
     */
    public void setCatalogArray(List<CatalogArrayBean> CatalogArray) {
        this.CatalogArray = CatalogArray;
    }

    public void setBtid(String Btid) {
        this.Btid = Btid;
    }

    public void setIsCustomized(String IsCustomized) {
        this.IsCustomized = IsCustomized;
    }

    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }

    public void setTplHeight(int TplHeight) {
        this.TplHeight = TplHeight;
    }

    public void setTplWidth(int TplWidth) {
        this.TplWidth = TplWidth;
    }

    public void setBigUrl(String BigUrl) {
        this.BigUrl = BigUrl;
    }

    public void setBtCategory(String BtCategory) {
        this.BtCategory = BtCategory;
    }

    public void setBtName(String BtName) {
        this.BtName = BtName;
    }

    public void setBtType(String BtType) {
        this.BtType = BtType;
    }

    public void setLastOriginalUrl(String LastOriginalUrl) {
        this.LastOriginalUrl = LastOriginalUrl;
    }

    public void setSmallUrl(String SmallUrl) {
        this.SmallUrl = SmallUrl;
    }

    /**
     * The two lists differ in case: Image is capitalised and text is lowercase. The getters
     * getImage and getText hide that difference from callers.
     */
    public static class MoreInfoBean {
        private List<ImageBean> Image;
        private List<TextBean> text;

        public List<ImageBean> getImage() {
            return Image;
        }

        public void setImage(List<ImageBean> Image) {
            this.Image = Image;
        }

        public List<TextBean> getText() {
            return text;
        }

        public void setText(List<TextBean> text) {
            this.text = text;
        }

        /**
         * ImageBean shares Content, Height, Left, Top and Width with TextBean, but it is a
         * separate type. Lists of one type cannot hold the other.
         */
        public static class ImageBean {
            private String Content;
            private String Height;
            private String Left;
            private String Top;
            private String Width;
            private String Maxword;
            private String Size;
            private String Sizephone;

            public String getContent() {
                return Content;
            }

            /**
             * Content is the only ImageBean value with both a setter and a getter. The layout
             * values from Height to Sizephone can only be set.
             */
            public void setContent(String Content) {
                this.Content = Content;
            }

            public void setHeight(String Height) {
                this.Height = Height;
            }

            public void setLeft(String Left) {
                this.Left = Left;
            }

            public void setTop(String Top) {
                this.Top = Top;
            }

            public void setWidth(String Width) {
                this.Width = Width;
            }

            public void setMaxword(String Maxword) {
                this.Maxword = Maxword;
            }

            public void setSize(String Size) {
                this.Size = Size;
            }

            public void setSizephone(String Sizephone) {
                this.Sizephone = Sizephone;
            }
        }

        /**
         * TextBean adds Align, Color and Position to the layout strings it shares with ImageBean.
         */
        public static class TextBean {
            private String Content;
            private String Align;
            private String Color;
            private String Height;
            private String Left;
            private String Size;
            private String Sizephone;
            private String Top;
            private String Width;
            private String Position;
            /**
             * Maxword is an int in TextBean but a String in ImageBean, so the two setMaxword
             * methods take different parameter types.
             */
            private int Maxword;

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public void setAlign(String Align) {
                this.Align = Align;
            }

            public void setColor(String Color) {
                this.Color = Color;
            }

            public void setHeight(String Height) {
                this.Height = Height;
            }

            public void setLeft(String Left) {
                this.Left = Left;
            }

            public void setSize(String Size) {
                this.Size = Size;
            }

            public void setSizephone(String Sizephone) {
                this.Sizephone = Sizephone;
            }

            public void setTop(String Top) {
                this.Top = Top;
            }

            public void setWidth(String Width) {
                this.Width = Width;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }

            public void setMaxword(int Maxword) {
                this.Maxword = Maxword;
            }
        }
    }

    /**
     * Pairs a page string with a title string. Both are set only through setters, and the class
     * has no getters.
     */
    public static class CatalogArrayBean {
        private String PageStr;
        private String TitleStr;

        public void setPageStr(String PageStr) {
            this.PageStr = PageStr;
        }

        public void setTitleStr(String TitleStr) {
            this.TitleStr = TitleStr;
        }
    }

    public static class InfoArrayBean {
        private String PhotoNumber;
        private String PageNumber;

        /**
         * Takes PhotoNumber first and PageNumber second. Both are strings, so swapped arguments
         * compile without error and store each value in the other field.
         */
        public InfoArrayBean(String PhotoNumber, String PageNumber) {
            this.PhotoNumber = PhotoNumber;
            this.PageNumber = PageNumber;
        }
    }
}
