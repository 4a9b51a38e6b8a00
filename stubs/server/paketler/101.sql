INSERT INTO ZWORD (ZSECTION, ZTITLE, ZKEY1, ZKEY2, ZKEY3, ZKEY4, ZKEY5, ZLANGUAGE) VALUES (101, 'Kale', 'Tarih', 'Sur', 'Burç', 'Savunma', 'Taş', 'tr');
INSERT INTO ZWORD (ZSECTION, ZTITLE, ZKEY1, ZKEY2, ZKEY3, ZKEY4, ZKEY5, ZLANGUAGE) VALUES (101, 'Lale', 'Çiçek', 'Hollanda', 'Bahar', 'Soğan', 'Kırmızı', 'tr');
INSERT INTO ZWORD (ZSECTION, ZTITLE, ZKEY1, ZKEY2, ZKEY3, ZKEY4, ZKEY5, ZLANGUAGE) VALUES (101, 'Balon', 'Şişirmek', 'Patlamak', 'Hava', 'Renkli', 'Uçmak', 'tr');
